/*
 * Checks which EventBus event each Retrofit callback posts for each kind of server reply. Before
 * each test the class registers on the default bus, where its catch-all subscriber collects every
 * posted event. answer and httpError clear that list, call a callback's onResponse directly with a
 * Gson-parsed body or an HTTP error status, and return what was posted. The last test instead
 * makes real calls through CatchEmAllService and waits for their events to arrive.
 */
package com.dranovio.gofindp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranovio.gofindp.AppTest;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.FilterEvent;
import com.dranovio.gofindp.events.ProfileEvent;
import com.dranovio.gofindp.events.QueryEvent;
import com.dranovio.gofindp.events.RaidEvent;
import com.dranovio.gofindp.events.SettingsEvent;
import com.dranovio.gofindp.events.StopUpdateEvent;
import com.dranovio.gofindp.events.TitleEvent;
import com.dranovio.gofindp.events.WorldEvent;
import com.dranovio.gofindp.pojo.Gym;
import com.dranovio.gofindp.pojo.Pokestop;
import com.dranovio.gofindp.pojo.Report;
import com.dranovio.gofindp.pojo.User;
import com.dranovio.gofindp.pojo.WildPokemon;
import com.dranovio.gofindp.pojo.World;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.paperdb.Paper;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * What each callback makes of the server's error numbers.
 */
public class CallbacksTest extends AppTest {

    /**
     * Filled only by any() and cleared before each callback is driven, so it holds just that
     * call's events, in the order they were posted.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * A parameter of type Object receives every event, because EventBus by default also delivers
     * an event to subscribers of its supertypes.
     */
    @Subscribe
    public void any(Object event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    private static String error(int number) {
        // For example, error(404) gives {"error": true, "response_number": 404}, a failing reply
        // with no other fields.
        return "{\"error\": true, \"response_number\": " + number + "}";
    }

    /**
     * The one event the reply makes, or null for none.
     */
    private <T> Object answer(Callback<T> callback, Class<T> type, String json) {
        events.clear();
        // The Call argument is null, so only callbacks that read nothing but the Response can
        // pass; Response.success gives status 200 with the parsed body.
        callback.onResponse(null, Response.success(new Gson().fromJson(json, type)));
        // Fails, with the events as its message, if one reply posted more than one event.
        assertTrue(events.toString(), events.size() <= 1);
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * What the callback makes of an HTTP error status, which has no body.
     */
    private <T> Object httpError(Callback<T> callback) {
        events.clear();
        // Response.error needs a code of 400 or more and leaves body() null, so the callback sees
        // an unsuccessful response with no JSON at all.
        callback.onResponse(null, Response.<T>error(500, ResponseBody.create(null, "")));
        // Returns the list itself unless exactly one event was posted, so the instanceof checks
        // fail on none or on several.
        return events.size() == 1 ? events.get(0) : events;
    }

    private static String title(Object event) {
        // When no event was posted, this gets null and throws a NullPointerException; any other
        // kind of event throws a ClassCastException. Either one fails the test.
        return ((TitleEvent) event).getTitle();
    }

    @Test
    public void theWorldIsHandedOnAndOnlyErrors401And404AreHeard() {
        assertTrue(answer(new CatchEmAllCallback(), World.class,
                "{\"error\": false, \"wild_pokemons\": [], \"gyms\": [], \"pokestops\": []}") instanceof WorldEvent);
        assertTrue(answer(new CatchEmAllCallback(), World.class, error(401)) instanceof StopUpdateEvent);
        // A 404 posts a TitleEvent whose title is empty, while the 500 below posts nothing.
        assertEquals("", title(answer(new CatchEmAllCallback(), World.class, error(404))));
        assertEquals(null, answer(new CatchEmAllCallback(), World.class, error(500)));
    }

    @Test
    public void aLoginIsHeardOnlyWithoutError() {
        assertTrue(answer(new LoginCallback(), JsonObject.class, "{\"error\": false}") instanceof FilterEvent);
        assertEquals(null, answer(new LoginCallback(), JsonObject.class, error(401)));
    }

    @Test
    public void aLikeOfAVanishedObjectNamesItsKind() {
        assertEquals("Pokemon", title(answer(new LikeCallback("WildPokemon"), JsonObject.class, error(404))));
        assertEquals(null, answer(new LikeCallback("Gym"), JsonObject.class, error(500)));
    }

    @Test
    public void aReportIsThankedRefusedTwiceOrNotFound() {
        Report report = new Report();
        report.setMarkeable_type("Gym");
        assertTrue(answer(new ReportCallback(report), JsonObject.class, "{\"error\": false}") instanceof SettingsEvent);
        assertTrue(answer(new ReportCallback(report), JsonObject.class, error(600)) instanceof ProfileEvent);
        assertEquals("Gym", title(answer(new ReportCallback(report), JsonObject.class, error(404))));
        assertEquals(null, answer(new ReportCallback(report), JsonObject.class, error(500)));
    }

    @Test
    public void aMarkThatExistsNamesTheObjectAndARaidIsTold() {
        // The 403 reply for a wild Pokémon carries its pokemon object, and that object's name
        // becomes the query; for a gym or a pokestop the query is only the kind.
        String pikachu = "{\"error\": true, \"response_number\": 403, \"pokemon\": {\"id\": 25, \"name\": \"Pikachu\"}}";
        assertEquals("Pikachu", ((QueryEvent) answer(new MarkPokemonCallback(), WildPokemon.class, pikachu)).getQuery());
        assertEquals("Gym", ((QueryEvent) answer(new MarkGymCallback(), Gym.class, error(403))).getQuery());
        assertEquals("Pokestop", ((QueryEvent) answer(new MarkPokestopCallback(), Pokestop.class, error(403))).getQuery());
        assertTrue(answer(new MarkPokemonCallback(), WildPokemon.class, error(501)) instanceof RaidEvent);
        assertTrue(answer(new MarkGymCallback(), Gym.class, error(501)) instanceof RaidEvent);
        assertTrue(answer(new MarkPokestopCallback(), Pokestop.class, error(501)) instanceof RaidEvent);
        assertEquals(null, answer(new MarkGymCallback(), Gym.class, error(500)));
    }

    @Test
    public void anHttpErrorStatusIsAFailedCall() {
        assertTrue(httpError(new CatchEmAllCallback()) instanceof AppStarter);
        assertTrue(httpError(new LoginCallback()) instanceof AppStarter);
        assertTrue(httpError(new LikeCallback("Gym")) instanceof AppStarter);
        assertTrue(httpError(new ReportCallback(new Report())) instanceof AppStarter);
        assertTrue(httpError(new MarkPokemonCallback()) instanceof AppStarter);
        assertTrue(httpError(new MarkGymCallback()) instanceof AppStarter);
        assertTrue(httpError(new MarkPokestopCallback()) instanceof AppStarter);
    }

    @Test
    public void aCallWithoutATokenCarriesNoEarlierPlayersToken() throws Exception {
        loggedIn("42");
        CatchEmAllService.catchEmAll(location(48.85, 2.35));
        await(() -> events.stream().anyMatch(event -> event instanceof WorldEvent));
        // With a fresh User stored in place of the logged-in one, the second call must be refused
        // with 401, which shows as a StopUpdateEvent; a WorldEvent would mean the first user's
        // token was sent again.
        Paper.book().write("current_user", new User());
        // Cleared after the first reply, so that events.get(0) is the second call's first event.
        events.clear();
        CatchEmAllService.catchEmAll(location(48.85, 2.35));
        await(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0) instanceof StopUpdateEvent);
    }
}
