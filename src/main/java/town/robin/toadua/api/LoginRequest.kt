/*
 * Wraps a username and password as name and pass, tagged with the fixed action "login".
 */
package town.robin.toadua.api

class LoginRequest(
    username: String,
    password: String
) : ToaduaRequest {

    override val action: String = "login"
    val name: String = username
    val pass: String = password

}
