/*
 * Four arity constants, with ordinals from NULLARY at zero to TERNARY at three.
 */
package town.robin.toadua.api;

public enum Arity {
    NULLARY,

    UNARY,

    BINARY,

    TERNARY
}
