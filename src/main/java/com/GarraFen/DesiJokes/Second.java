/*
 * Fetches a list of stories with a Volley GET request, turns each JSON entry into a ListItem and
 * shows the titles with ItemTitleAdapter. The parsed list is also published to the static
 * ItemRegistry.items, which MainActivity1 scans by title to find a story's text. Tapping a row
 * opens MainActivity1 with that title, alternating by row index between a direct startActivity and
 * the IntentLauncher. Volley runs the request off the main thread and delivers both listeners on
 * it, and each listener calls progressDialog.a() first.
 */
package com.GarraFen.DesiJokes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ItemRegistry;
import app.ui.ItemTitleAdapter;
import app.ui.ListItem;
import app.ui.ads.AdBannerLoader;
import app.ui.ads.IntentLauncher;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import c.f.a.e;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Second extends AppCompatActivity {

    /**
     * Receives each entry's detail text in response order, alongside stories.
     */
    public ArrayList<Object> details = new ArrayList();
    public ItemTitleAdapter adapter;

    public e progressDialog;
    public ListView listView;
    public Toolbar toolbar;
    /**
     * Filled by the response listener. The click listener indexes it by row, which matches the
     * list because the adapter is built from this same object.
     */
    public ArrayList<ListItem> stories = new ArrayList();
    public IntentLauncher launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_activity);

        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.adMobView11);
        new AdBannerLoader(Second.this, mLayout).load();
        launcher=new IntentLauncher(this);
        listView = findViewById(R.id.recyclerview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);


        toolbar.setTitle(R.string.app_name);

        e dialog =new e(this);
        dialog.c(e.b_2.SPIN_INDETERMINATE);
        dialog.b("Loading data..!");
        dialog.a.setCancelable(false);
        dialog.a.setOnCancelListener(null);
        dialog.f = 2;
        dialog.b = 0.5f;
        dialog.d();
        // Kept in a field so that both Volley listeners can reach it.
        progressDialog=dialog;


        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://jokes-api.example/vidvd/applink/list.php?pkg=com.example.app&&id=2", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Runs before parsing, so it happens even when the reply turns out to be
                // malformed.
                progressDialog.a();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Expects a "message" array of objects, each with "name" and "detail". A
                    // missing key raises JSONException, which shows the server error, and the
                    // adapter is then never set.
                    JSONArray array = jsonObject.getJSONArray("message");

                    // If a later entry lacks "name" or "detail", the loop stops with
                    // JSONException, but the entries added before it stay in stories and details.
                    for(int i=0; i<array.length(); i++) {

                        JSONObject obj = array.getJSONObject(i);

                        ListItem ld = new ListItem();

                        ld.title = obj.getString("name");
                        ld.description = obj.getString("detail");
                        details.add(obj.getString("detail"));
                        stories.add(ld);

                    }

                    // ItemRegistry.items and stories now refer to the same list object, so later
                    // additions to stories are visible through it.
                    ItemRegistry.items = stories;
                    adapter = new ItemTitleAdapter(stories,Second.this);
                    listView.setAdapter(adapter);

                } catch (JSONException e1) {
                    Toast.makeText(Second.this,"Server Error!!!",Toast.LENGTH_SHORT).show();
                    e1.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.a();
                Toast.makeText(Second.this,"Server Error!!!",Toast.LENGTH_SHORT).show();
            }
        });

        // A new RequestQueue is created for this single request every time the activity is
        // created.
        Volley.newRequestQueue(Second.this).add(stringRequest);

        // Attached before any data arrives; until the adapter is set, the list has no rows to tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Even rows (0, 2, 4, ...) start MainActivity1 directly, while odd rows (1, 3,
                // ...) go through launcher. Both branches pass the same "story" extra.
                if(i%2==0){
                    Intent intent = new Intent(getBaseContext(), MainActivity1.class);
                    intent.putExtra("story", stories.get(i).title);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getBaseContext(), MainActivity1.class);
                    intent.putExtra("story", stories.get(i).title);
                    launcher.launch(intent);
                }

            } });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow triggers back, and every other id also returns true as handled.
        switch (item.getItemId()) {

            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return true;
        }
    }


}
