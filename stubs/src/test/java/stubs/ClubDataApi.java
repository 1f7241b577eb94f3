// Replacement of the club data API (app-api.example/webapi/v2/ and, for esports clubs,
// esports-api.example/api/front/): the club's teams, the teams a user may pick, a team's profile and the
// matches of a team's match header, a team's squad, players by line, awards and wallpapers, and the
// club's games with their teams, answered from stubs/data/club-data.json and what tests seed. One
// method a endpoint; add new endpoints to the switch.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
            case "team/info": return teamInfo(request);
            case "team/teamPlayers": return teamPlayers(request);
            case "team/awards": return list(store.where("awards", a -> same(a, "teamID", request.param("teamID"))));
            case "team/wallpapers": return wallpapers(request);
            case "club/games": return games(request);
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

    /** The team with its squad ("players"): the players whose teamID is the team's, in the order they were added. */
    private Response teamInfo(Request request) {
        String teamID = request.param("teamID");
        JsonObject team = store.find("teams", "teamID", teamID);
        if (team == null) return Response.text(404, "No team " + teamID);
        JsonObject answer = team.deepCopy();
        JsonArray squad = new JsonArray();
        store.where("players", p -> same(p, "teamID", teamID)).forEach(squad::add);
        answer.add("players", squad);
        return Response.json(answer);
    }

    /** The team's players by their line (goalkeepers, defenders, midfielders, forwards); those with none under players. */
    private Response teamPlayers(Request request) {
        JsonObject answer = new JsonObject();
        for (String line : new String[]{"goalkeepers", "defenders", "midfielders", "forwards"}) answer.add(line, new JsonArray());
        for (JsonObject player : store.where("players", p -> same(p, "teamID", request.param("teamID")))) {
            String line = Store.text(player, "line") == null ? "players" : Store.text(player, "line");
            if (!answer.has(line)) answer.add(line, new JsonArray());
            answer.getAsJsonArray(line).add(player);
        }
        return Response.json(answer);
    }

    /** The wallpapers for the os (those that name one) that carry one of the tags (all without tags), paged. */
    private Response wallpapers(Request request) {
        String os = request.param("os");
        String tags = request.param("tags");
        List<JsonObject> found = store.where("wallpapers", w -> (Store.text(w, "OS") == null || Store.text(w, "OS").equals(os))
                && (tags == null || tags.isEmpty() || tagged(w, tags.split(","))));
        return list(Store.page(found, request.param("limit"), request.param("offset")));
    }

    /** The games (only gameID's when given), each with its teams (those whose gameID is its) when includeTeams is true. */
    private Response games(Request request) {
        String gameID = request.param("gameID");
        JsonArray answer = new JsonArray();
        for (JsonObject game : store.where("games", g -> gameID == null || gameID.isEmpty() || same(g, "gameID", gameID))) {
            JsonObject item = game.deepCopy();
            if ("true".equals(request.param("includeTeams"))) {
                JsonArray teams = new JsonArray();
                store.where("teams", t -> same(t, "gameID", Store.text(game, "gameID"))).forEach(teams::add);
                item.add("teams", teams);
            }
            answer.add(item);
        }
        return Response.json(answer);
    }

    private static boolean same(JsonObject item, String field, String value) {
        return value != null && value.equals(Store.text(item, field));
    }

    private static boolean tagged(JsonObject item, String[] tags) {
        if (!item.has("tags")) return false;
        for (JsonElement tag : item.getAsJsonArray("tags")) {
            for (String wanted : tags) if (wanted.trim().equals(tag.getAsString())) return true;
        }
        return false;
    }

    private static Response list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return Response.json(array.toString());
    }
}
