/*
 * Message entity for an authorization request, carrying permissions, scopes, client id and
 * redirect URI as @Packed fields for the HMS message layer.
 */
package app.auth;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class AuthParams
        implements IMessageEntity {
    @Packed
    public List<String> permissions;

    @Packed
    public List<Scope> scopes;

    @Packed
    public String clientId;

    @Packed
    public String redirectUri;

    /**
     * Stores the caller's list references as given, so later changes to those lists show through
     * here.
     */
    public AuthParams(List<String> permissions, List<Scope> scopes, String clientId, String redirectUri) {
        this.permissions = permissions;
        this.scopes = scopes;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }
}
