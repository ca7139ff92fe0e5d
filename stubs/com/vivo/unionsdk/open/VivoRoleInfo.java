// Stand-in for vivo's union SDK (sign-in, billing), written from this library's calls; games ship the real SDK.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    final String roleId, roleName, roleLevel, serverId, serverName;

    public VivoRoleInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }
}
