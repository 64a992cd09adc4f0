/*
 * A request with action "welcome" that carries only a token.
 */
package town.robin.toadua.api

class WelcomeRequest(val token: String) : ToaduaRequest {
    override val action = "welcome"
}
