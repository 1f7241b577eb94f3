// Replacement of the club data API (app-api.example/webapi/v2/ and, for esports clubs,
// esports-api.example/api/front/): the club's teams, the teams a user may pick, a team's profile and the
// matches of a team's match header, a team's squad, players by line, awards and wallpapers, and the
// club's games with their teams; competitions, fixtures, tables, rounds and groups, a match's information,
// commentary and events, statistics views and rankings; answered from stubs/data/club-data.json and what
// tests seed. One method a endpoint; add new endpoints to the switch.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
            case "competition/all": return list(store.all("competitions"));
            case "competition/list": return competitionList(request);
            case "competition/positions": return list(store.where("positions", p -> Store.text(p, "groupID") == null
                    && Objects.equals(Store.text(p, "filter"), Objects.toString(request.param("filter"), ""))));
            case "competition/scorers": return list(store.all("scorers"));
            case "competition/average": return list(store.all("averages"));
            case "competition/rounds": return list(store.where("rounds", r -> matches(r, "competitionID", request.param("competitionID"))));
            case "competition/calendar": return list(fixtures(request, request.param("competitionID"), request.param("gameID")));
            case "competition/groups": return groups(request);
            case "team/fixture": return list(fixtures(request, request.param("competitionID"), request.param("gameID")));
            case "team/fullFixture": return fullFixture();
            case "club/gamesForConfiguration": return list(store.all("games"));
            case "match/formation": return formation(request);
            case "match/information":
            case "match/statistics": return matchInformation(request);
            case "match/commentary": return commentary(request);
            case "match/events": return list(store.where("playByPlay", p -> request.param("matchID") != null && matches(p, "matchID", request.param("matchID"))));
            case "app/statisticsViews": return list(statisticsViews(request.param("competitionID"), null));
            case "app/statisticsView": return statisticsView(request);
            case "statistics/ranking": return ranking(request);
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

    /** Whether the item's field equals the query value; an absent or empty value matches every item. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || value.equals(Store.text(item, field));
    }

    /** The competitions of the game gameID grouped by their section, in the order the sections first appear. */
    private Response competitionList(Request request) {
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject c : store.where("competitions", c -> matches(c, "gameID", request.param("gameID")))) {
            sections.computeIfAbsent(Objects.toString(Store.text(c, "section"), ""), k -> new JsonArray()).add(c);
        }
        JsonArray array = new JsonArray();
        sections.forEach((name, competitions) -> {
            JsonObject section = new JsonObject();
            section.addProperty("name", name);
            section.add("competitions", competitions);
            array.add(section);
        });
        return Response.json(array.toString());
    }

    /**
     * The fixtures of the competition, game, round and group asked for; with results=true only ended ones, with a
     * filter (team ids, comma-joined) only those the teams play.
     */
    private List<JsonObject> fixtures(Request request, String competitionID, String gameID) {
        List<String> teams = request.param("filter") == null || request.param("filter").isEmpty() ? null : Arrays.asList(request.param("filter").split(","));
        boolean results = "true".equals(request.param("results"));
        return store.where("fixtures", f -> matches(f, "competitionID", competitionID) && matches(f, "gameID", gameID)
                && matches(f, "roundID", request.param("roundID")) && matches(f, "groupID", request.param("groupID"))
                && (!results || "true".equals(Store.text(f, "ended")))
                && (teams == null || teams.contains(Store.text(f, "homeTeamID")) || teams.contains(Store.text(f, "awayTeamID"))));
    }

    /** Every fixture, grouped by day in date order under the day's match day. */
    private Response fullFixture() {
        List<JsonObject> fixtures = store.all("fixtures");
        fixtures.sort(Comparator.comparing(f -> Store.text(f, "date")));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject f : fixtures) {
            String day = Store.text(f, "date").substring(0, 10);
            days.computeIfAbsent(day, d -> {
                JsonObject date = new JsonObject();
                date.addProperty("date", d);
                date.addProperty("dateFormat", "yyyy-MM-dd");
                date.addProperty("matchDay", Store.text(f, "matchday"));
                date.add("matches", new JsonArray());
                return date;
            }).getAsJsonArray("matches").add(f);
        }
        return list(new ArrayList<>(days.values()));
    }

    /** The groups of the round roundID, each with its matches and its table. */
    private Response groups(Request request) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : store.where("groups", g -> request.param("roundID") != null && matches(g, "roundID", request.param("roundID")))) {
            JsonObject group = g.deepCopy();
            String groupID = Store.text(g, "groupID");
            group.add("matches", array(store.where("fixtures", f -> groupID.equals(Store.text(f, "groupID")))));
            group.add("positions", array(store.where("positions", p -> groupID.equals(Store.text(p, "groupID")))));
            groups.add(group);
        }
        return list(groups);
    }

    private JsonObject information(Request request) {
        return request.param("matchID") == null ? null : store.find("matchInformation", "matchID", request.param("matchID"));
    }

    private Response matchInformation(Request request) {
        JsonObject information = information(request);
        return information == null ? Response.text(404, "No match " + request.param("matchID")) : Response.json(information);
    }

    /** The line-ups of the match as its squads, with the teams' positions, referee and stadium. */
    private Response formation(Request request) {
        JsonObject information = information(request);
        if (information == null) return Response.text(404, "No match " + request.param("matchID"));
        JsonObject match = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            JsonObject team = information.getAsJsonObject(side);
            if (team == null) continue;
            if (team.has("formation")) match.add(side + "Squad", team.get("formation"));
            match.add(side + "Position", team.get("position"));
        }
        match.add("referee", information.get("referee"));
        match.add("stadiumDetail", information.get("stadiumDetail"));
        return Response.json(match);
    }

    /** The commentary of the match newer than messageID (all when it is absent), newest first. */
    private Response commentary(Request request) {
        List<JsonObject> posts = store.where("commentary", p -> request.param("matchID") != null && matches(p, "matchID", request.param("matchID")));
        String messageID = request.param("messageID");
        for (int i = 0; messageID != null && i < posts.size(); i++) {
            if (messageID.equals(Store.text(posts.get(i), "messageID"))) {
                posts = posts.subList(i + 1, posts.size());
                break;
            }
        }
        List<JsonObject> newestFirst = new ArrayList<>(posts);
        Collections.reverse(newestFirst);
        return list(newestFirst);
    }

    /** The statistics views of the competition (only viewID when given), their groups' statistics filled in by id. */
    private List<JsonObject> statisticsViews(String competitionID, String viewID) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject v : store.where("statisticsViews", v -> matches(v, "competitionID", competitionID) && matches(v, "viewID", viewID))) {
            JsonObject view = v.deepCopy();
            for (JsonElement group : view.getAsJsonArray("groups")) {
                JsonArray statistics = new JsonArray();
                group.getAsJsonObject().getAsJsonArray("statistics").forEach(id -> {
                    JsonObject s = store.find("statistics", "statisticsID", id.getAsString());
                    if (s != null) statistics.add(s);
                });
                group.getAsJsonObject().add("statistics", statistics);
            }
            views.add(view);
        }
        return views;
    }

    private Response statisticsView(Request request) {
        List<JsonObject> views = statisticsViews(request.param("competitionID"), request.param("viewID"));
        return views.isEmpty() ? Response.text(404, "No view " + request.param("viewID")) : Response.json(views.get(0));
    }

    /** A statistic's ranking (the url of a statistic), only the rows of the teams asked for (ids, comma-joined). */
    private Response ranking(Request request) {
        JsonObject statistics = store.find("statistics", "statisticsID", request.param("statisticsID"));
        if (statistics == null) return Response.text(404, "No statistics " + request.param("statisticsID"));
        String teams = request.param("teams");
        JsonObject ranking = statistics.deepCopy();
        if (teams != null && !teams.isEmpty()) {
            List<String> ids = Arrays.asList(teams.split(","));
            JsonArray items = new JsonArray();
            statistics.getAsJsonArray("items").forEach(i -> {
                if (ids.contains(Store.text(i.getAsJsonObject(), "teamID"))) items.add(i);
            });
            ranking.add("items", items);
        }
        return Response.json(ranking);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
