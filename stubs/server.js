// Stand-in for the dictionary server, which can't be had here: all it has lives in memory.
const passwords = new Map([['ana', 'ana-pass']]), tokens = new Map(), votes = new Map();
const entries = [['fish', 'it swims', 'ana', 'en', 3], ['bird', 'it flies', 'ben', 'en', 5],
  ['stone', 'a rock', 'ana', 'en', 1], ['Fisch', 'fish', 'ben', 'de', 2]].map(([head, body, user, scope, score], i) =>
  ({ id: `${i + 1}`, date: `2021-01-0${i + 1}`, head, body, user, scope, score, notes: [] }));
const fail = error => { throw error; };
const match = ([op, ...args], e) => op === 'and' ? args.every(q => match(q, e))
  : op === 'or' ? args.some(q => match(q, e))
  : op === 'term' ? [e.head, e.body].some(s => s.toLowerCase().includes(args[0].toLowerCase()))
  : e[op] === args[0]; // scope or user
const orderings = { highest: e => -e.score, lowest: e => e.score, newest: e => -Date.parse(e.date),
  oldest: e => Date.parse(e.date), random: Math.random };
const login = r => {
  if (passwords.get(r.name) !== r.pass) fail('wrong name or password');
  const token = require('crypto').randomUUID();
  tokens.set(token, r.name);
  return { token };
};
const actions = {
  search: ({ query, ordering }) => {
    const found = entries.filter(e => match(query, e)), key = orderings[ordering];
    return { results: key ? found.map(e => [key(e), e]).sort((a, b) => a[0] - b[0]).map(p => p[1]) : found };
  },
  login,
  register: r => {
    if (passwords.has(r.name)) fail('name taken');
    passwords.set(r.name, r.pass);
    return login(r);
  },
  welcome: r => ({ name: tokens.get(r.token) ?? null }),
  vote: (r, user, e) => {
    e.score += Math.sign(r.vote) - (votes.get(`${user} ${e.id}`) || 0);
    votes.set(`${user} ${e.id}`, Math.sign(r.vote));
    return { entry: e };
  },
  note: (r, user, e) => {
    e.notes.push({ user, content: r.content });
    return { entry: e };
  },
  remove: (r, user, e) => {
    if (e.user !== user) fail('not your entry');
    entries.splice(entries.indexOf(e), 1);
    return {};
  },
};
require('http').createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk).on('end', () => {
    const answer = { version: 'stand-in', success: true };
    try {
      const r = JSON.parse(body), action = actions[r.action];
      // The actions on an entry need a known token.
      const user = action.length > 1 && (tokens.get(r.token) || fail('not logged in'));
      Object.assign(answer, action(r, user, entries.find(e => e.id === r.id)));
    } catch (e) {
      Object.assign(answer, { success: false, error: `${e}` });
    }
    res.end(JSON.stringify(answer));
  });
}).listen(0, '127.0.0.1', function () {
  console.log(`http://127.0.0.1:${this.address().port}/api`);
});
