/*
 * Checks that LocationActivity, opened by a route carrying lat and lng, shows the city from one
 * server reply and the address with nearby places from another. It also checks that without any
 * intent the screen shows a fallback text. Replies come from the ReplyServer rule, matched by
 * request path.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final Map<String, String> replies = stand.replies;

    @Test
    public void showsTheCityAndTheNearbyPlaces() throws Exception {
        replies.put("/cityService/locationCity/v1", "{\"code\":0,\"data\":{\"area\":{\"id\":53,\"name\":\"昆明\"}}}");
        replies.put("/open/map/getAddressByMap/v1",
                "{\"code\":0,\"data\":{\"address\":\"五华区\",\"periphery\":[{\"name\":\"翠湖\",\"distance\":\"300m\"}]}}");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The coordinates travel as query parameters of the route rather than as extras set
        // directly on an intent.
        new Router.Builder().url("app/native/location?lat=25.04&lng=102.71").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        TextView city = screen.findViewById(R.id.tv_location_city);
        TextView poi = screen.findViewById(R.id.tv_location_poi);

        ReplyServer.await(() -> city.length() > 0 && poi.length() > 0);
        assertEquals("昆明", city.getText().toString());
        // Expected format: the address on the first line, then each nearby place's name and
        // distance joined by two spaces.
        assertEquals("五华区\n翠湖  300m", poi.getText().toString());
    }

    @Test
    public void withoutAPositionSaysSoInsteadOfCrashing() {
        // Built with no intent at all, so the screen has no coordinates; it is expected to show
        // "没有位置" rather than throw.
        Activity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        assertEquals("没有位置", ((TextView) screen.findViewById(R.id.tv_location_city)).getText().toString());
    }
}
