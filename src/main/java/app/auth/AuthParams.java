package app.auth;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

import nb.b_2;
import ob.a_2;

/**
 * Holds the authorization request fields as given; no list is copied and no field is checked for
 * null.
 */
public class AuthParams
        implements b_2 {
    @a_2
    public List<String> permissions;

    @a_2
    public List<Scope> scopes;

    @a_2
    public String clientId;

    @a_2
    public String redirectUri;

    public AuthParams(List<String> permissions, List<Scope> scopes, String clientId, String redirectUri) {
        this.permissions = permissions;
        this.scopes = scopes;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }
}
