// Replacement for chihane's JDAddressSelector, written from this app's calls.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Lists provinces, then the cities, counties and streets of the one picked, from the bundled
 * regions.txt (one name a line, indented one space per level). Tabs above the list go back a level.
 */
public class AddressSelector {
    private static class Node {
        final String name;
        final List<Node> children = new ArrayList<>();

        Node(String name) {
            this.name = name;
        }
    }

    private final Context context;
    private final Node root = new Node(null);
    private final List<Node> picked = new ArrayList<>();
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ArrayAdapter<String> adapter;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        this.context = context;
        Node[] parents = new Node[5];
        parents[0] = root;
        // Regions come only from the bundled regions.txt, and this stub has no setAddressProvider,
        // unlike the library, which loads its lists through an AddressProvider.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                AddressSelector.class.getResourceAsStream("regions.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int depth = line.length() - line.trim().length();
                parents[depth + 1] = new Node(line.trim());
                parents[depth].children.add(parents[depth + 1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        view.addView(tabs);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> pick(current().children.get(position)));
        int height = (int) (300 * context.getResources().getDisplayMetrics().density);
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        refresh();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private Node current() {
        return picked.isEmpty() ? root : picked.get(picked.size() - 1);
    }

    private void pick(Node node) {
        picked.add(node);
        if (!node.children.isEmpty()) {
            refresh();
            return;
        }
        Province province = new Province();
        City city = new City();
        County county = new County();
        Street street = new Street();
        province.name = name(0);
        city.name = name(1);
        county.name = name(2);
        street.name = name(3);
        picked.remove(node);
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
    }

    private String name(int level) {
        return level < picked.size() ? picked.get(level).name : null;
    }

    private void refresh() {
        tabs.removeAllViews();
        for (int i = 0; i <= picked.size(); i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setPadding(30, 30, 30, 30);
            tab.setText(i < picked.size() ? picked.get(i).name : "请选择");
            tab.setTextColor(i < picked.size() ? Color.DKGRAY : Color.RED);
            tab.setOnClickListener(v -> {
                picked.subList(level, picked.size()).clear();
                refresh();
            });
            tabs.addView(tab);
        }
        adapter.clear();
        for (Node child : current().children) {
            adapter.add(child.name);
        }
    }
}
