/*
 * Shows the city and the nearby places for a position taken from the lat and lng extras.
 * LocationPresenter runs the city and place requests and answers through the LocationView methods,
 * each of which fills its own line. Without both extras, no request is made and the city line says
 * so.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.preseter.LocationPresenter;
import com.scorpio.mylib.utils.GpsPoint;

/**
 * The city and the places near a position (?lat=&lng=). Route "app/native/location".
 */
public class LocationActivity extends AppCompatActivity implements LocationPresenter.LocationView {

    private TextView city;
    private TextView poi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_location);
        city = findViewById(R.id.tv_location_city);
        poi = findViewById(R.id.tv_location_poi);
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            showCityError("没有位置");
            // Stops here, so neither request runs without a position.
            return;
        }
        LocationPresenter presenter = new LocationPresenter(this, this);
        presenter.loadCityByLocation(this, lat, lng);
        // The nearby-places lookup takes the position as numbers, while the city lookup takes the
        // raw strings.
        presenter.loadMapPoi(new GpsPoint(Double.parseDouble(lat), Double.parseDouble(lng)));
    }

    @Override
    public void showPoi(MapPoiEntity entity) {
        // The address comes first, then one line per nearby place with its name and distance.
        StringBuilder text = new StringBuilder(entity.getAddress());
        if (entity.getPeriphery() != null) {
            for (MapPoiEntity.Poi p : entity.getPeriphery()) {
                text.append('\n').append(p.getName()).append("  ").append(p.getDistance());
            }
        }
        poi.setText(text);
    }

    @Override
    public void onPoiError(String error) {
        poi.setText(error);
    }

    @Override
    public void showCity(LocationCity c) {
        city.setText(c.getArea().getName());
    }

    @Override
    public void showCityError(String msg) {
        city.setText(msg);
    }
}
