/* Stand-in for the backend server: the app's own types. 10 gives the server time, 15 the app's
 * base info: the brand id and, when State offers a release, the newer version with the link to
 * its package on this server and the package's MD5. */
package standin.server;

import com.google.gson.JsonObject;

final class AppTypes {

    static void register(StandInServer server) {
        server.on("alluser", "10", (s, request) -> Protocol.Reply.ok(String.valueOf(System.currentTimeMillis())));
        server.on("alluser", "15", AppTypes::baseInfo);
    }

    /** Signed with MD5 of the product id and Tp. */
    static Protocol.Reply baseInfo(StandInServer server, Protocol.Request request) {
        if (!Protocol.md5(request.form.get("pid") + request.param("Tp")).equals(request.checkKey())) {
            return Protocol.Reply.tokenInvalid();
        }
        JsonObject info = new JsonObject();
        info.addProperty("api_ggmi_id", server.state.ggmiId);
        State.Release release = server.state.release;
        if (release != null) {
            JsonObject version = new JsonObject();
            version.addProperty("app_version", "V" + release.version);
            version.addProperty("app_url", server.url() + "files/" + release.fileName);
            version.addProperty("app_md5", Protocol.md5(server.state.files.get(release.fileName)));
            version.addProperty("app_upgrade_type", release.upgradeType);
            version.addProperty("app_update_notes", release.notes);
            info.add("android_version", version);
        }
        return Protocol.Reply.ok(info);
    }
}
