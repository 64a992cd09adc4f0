/*
 * Carries the same name and pass fields as the login request, but under the fixed action
 * "register".
 */
package town.robin.toadua.api

class RegisterRequest(
    username: String,
    password: String
) : ToaduaRequest {

    override val action: String = "register"
    val name: String = username
    val pass: String = password

}
