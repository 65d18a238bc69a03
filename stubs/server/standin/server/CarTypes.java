/* Stand-in for the backend server: the vehicle catalogue. 612001 lists a page of the car types
 * State holds for the brand the app names (all of them when it names none). */
package standin.server;

import java.util.ArrayList;
import java.util.List;

final class CarTypes {

    static void register(StandInServer server) {
        server.on("apph5", "612001", CarTypes::carTypes);
    }

    static Protocol.Reply carTypes(StandInServer server, Protocol.Request request) {
        if (request.user(server.state) == null) {
            return Protocol.Reply.tokenInvalid();
        }
        String brand = request.param("ggmiid");
        List<State.CarType> types = new ArrayList<>();
        for (State.CarType type : server.state.carTypes) {
            if (brand == null || brand.isEmpty() || brand.equals(type.ggmi_id)) {
                types.add(type);
            }
        }
        return Protocol.Reply.ok(Protocol.page(request, types, "list"));
    }
}
