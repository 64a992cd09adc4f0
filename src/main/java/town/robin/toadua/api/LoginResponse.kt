/*
 * Server reply to a login or register request, carrying the session token.
 */
package town.robin.toadua.api

data class LoginResponse(
    override val version: String,
    override val success: Boolean,
    override val error: String?,
    val token: String?
) : ToaduaResponse
