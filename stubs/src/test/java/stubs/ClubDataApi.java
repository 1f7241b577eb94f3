// Replacement of the club data API (app-api.example/webapi/v2/ and, for esports clubs,
// esports-api.example/api/front/): the club's teams, the teams a user may pick, a team's profile and the
// matches of a team's match header, answered from stubs/data/club-data.json and what tests seed. One
// method a endpoint; add new endpoints to the switch.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class ClubDataApi extends Service {
    public ClubDataApi() {
        super("club-data");
    }

    @Override
    protected Response handle(Request request) {
        if (!request.method.equals("GET")) return null;
        switch (request.path.replaceFirst("^/(webapi/v2|api/front)/", "")) {
            case "app/teamsToFilter": return teamsToFilter();
            case "app/selectableTeams": return selectableTeams();
            case "app/team": return team(request);
            case "team/header": return teamHeader(request);
            default: return null;
        }
    }

    /** Every team of the club and of its competitions. */
    private Response teamsToFilter() {
        return list(store.all("teams"));
    }

    /** The teams a user may choose as their own: those marked "selectable". */
    private Response selectableTeams() {
        return list(store.where("teams", t -> "true".equals(Store.text(t, "selectable"))));
    }

    private Response team(Request request) {
        JsonObject team = store.find("teams", "teamID", request.param("teamID"));
        return team == null ? Response.text(404, "No team " + request.param("teamID")) : Response.json(team);
    }

    /** The header matches of the team eTeamID (home or away), only the match matchID when it is given. */
    private Response teamHeader(Request request) {
        String teamID = request.param("eTeamID");
        String matchID = request.param("matchID");
        if (teamID == null || teamID.isEmpty()) return Response.text(400, "Missing eTeamID");
        return list(store.where("matches", m -> (teamID.equals(Store.text(m, "homeTeamID")) || teamID.equals(Store.text(m, "awayTeamID")))
                && (matchID == null || matchID.isEmpty() || matchID.equals(Store.text(m, "matchID")))));
    }

    private static Response list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return Response.json(array.toString());
    }
}
