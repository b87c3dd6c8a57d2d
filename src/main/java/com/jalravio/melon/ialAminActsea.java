/*
 * Entry list screen. It starts ad loading, asks for permission to write to external storage and,
 * when online, fetches a JSON catalog with Volley. The catalog is shown through SkinAdapter in a
 * single-column grid. The request's callbacks run after onCreate returns: the success path parses
 * the "Skin" array into SkinItem objects and only then attaches the adapter, so offline or failed
 * loads leave the list empty. Leaving the screen takes two back presses within two seconds.
 */
package com.jalravio.melon;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ialAminActsea extends AppCompatActivity
{

    private RecyclerView recyclerView;
    private SkinAdapter adapter;
    /**
     * Filled by the response handler and handed to SkinAdapter, where it becomes the static list.
     */
    ArrayList<SkinItem> skins;
    private RequestQueue requestQueue;

    /**
     * True for 2000 ms after a first back press; a second press inside that window exits.
     */
    boolean backPressedOnce = false;

    private boolean isNetworkAvailable()
    {
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes first. The network must also report itself as connected and available.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE) ;
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable() ;
    }

    @Override
    public void onBackPressed()
    {
        if (backPressedOnce)
        {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Example: a press at 0 ms shows the toast and a press at 1500 ms exits. A press at 2500
        // ms instead finds the flag reset and shows the toast again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ialministratea);
        AdManager.initAds(this);

        // Request code 123 tags the permission result. The list goes on to load whatever the user
        // answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                123);
        }

        recyclerView = findViewById(R.id.theSyc);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        skins = new ArrayList<>();

        if (!isNetworkAvailable())
        {
            Toast.makeText(this, "No Internet to load all data :(", Toast.LENGTH_SHORT).show();
        }else {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            // Both the success and the error callback dismiss this dialog as their first step.
            progressDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ialSplashea.catalogUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response)
                        {
                            progressDialog.dismiss();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(response);
                                // Expects an object with a "Skin" array whose entries each hold
                                // name_skin, image and link strings. A missing key throws
                                // JSONException.
                                JSONArray array = jsonObject.getJSONArray("Skin");

                                for (int i = 0; i < array.length(); i++)
                                {
                                    JSONObject entry = array.getJSONObject(i);

                                    skins.add(new SkinItem(
                                            entry.getString("name_skin"),
                                            entry.getString("image"),
                                            entry.getString("link")
                                    ));
                                }
                                // A JSONException on a later entry skips this line. Entries
                                // already added stay in skins, but no adapter is attached, so
                                // nothing is shown.
                                adapter = new SkinAdapter(skins, ialAminActsea.this);
                                recyclerView.setAdapter(adapter);

                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                                Toast.makeText(ialAminActsea.this, "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            progressDialog.dismiss();
                            String message = "Error" + error.toString();
                            Toast.makeText(ialAminActsea.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });

            // A new request queue is created on each onCreate and stopped in onDestroy.
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Offline, no queue was created.
        if (requestQueue != null)
            requestQueue.stop();
    }
}
