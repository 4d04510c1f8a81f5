/*
 * Reads the letter-to-cities map from the assets folder and flattens it into title and city rows.
 * The rows are shown in a RecyclerView through AddressAdapter. The adapter's city callback sets
 * the activity result and closes the screen. initListener relies on initData having already
 * created the adapter, which BaseActivity's call order guarantees.
 */
package com.zenmerio.androidX.UI;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerio.androidX.Adapter.AddressAdapter;
import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.Bean.MultiItem.AddressMultiItem;
import com.zenmerio.androidX.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * City picker: the cities of assets/city.json grouped under their first letter. A tapped city is
 * returned as "cityName" with RESULT_OK.
 */
public class AddressActivity extends BaseActivity {
    /**
     * Created in initData and used in initListener; it is null until initData runs.
     */
    private AddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
    }

    @Override
    public void initData() {
        // Example: {"A":["Anqing","Anshan"],"B":["Beijing"]} gives five rows in this order: A,
        // Anqing, Anshan, B, Beijing.
        List<AddressMultiItem> items = new ArrayList<>();
        for (Map.Entry<String, List<String>> letter : readCities().entrySet()) {
            items.add(new AddressMultiItem(new AddressMultiItem.AddressTitle(letter.getKey())));
            for (String city : letter.getValue()) {
                items.add(new AddressMultiItem(new AddressMultiItem.AddressData(city)));
            }
        }
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(items, rvAddress);
        rvAddress.setAdapter(adapter);
    }

    /**
     * city.json maps each first letter to its cities, in the order shown.
     */
    private Map<String, List<String>> readCities() {
        // try-with-resources closes the reader, and the asset stream under it, both on return and
        // on exception.
        try (Reader reader = new InputStreamReader(getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            // LinkedHashMap keeps the key order of the file. A plain HashMap type could reorder
            // the letter groups.
            return new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, List<String>>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset makes onCreate throw instead of showing an empty list.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // cityName is the name of the tapped city. The caller reads it in onActivityResult when
        // the result is RESULT_OK.
        adapter.setListener(cityName -> {
            setResult(RESULT_OK, new Intent().putExtra("cityName", cityName));
            finish();
        });
    }
}
