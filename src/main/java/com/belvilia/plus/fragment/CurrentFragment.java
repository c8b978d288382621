/*
 * Builds the home screen: an auto-cycling image slider, a row of test packages, a row of course
 * packages, a single banner and a PDF banner, plus taps that open ClassesFragment or
 * LiveTestListFragment. onCreateView queues five independent Volley GETs. Four fetch the same
 * apiUrl and each handler pulls its own key ("slider", "test_package", "course_package",
 * "pdf_banner") from the same JSON body. The fifth appends the stored mobile number and, before
 * reading "single_banner", compares the server's connection_key with the session value, logging
 * the user off on a mismatch. The handlers share the list fields created in onCreateView and one
 * progress dialog.
 */
package com.belvilia.plus.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;
import app.adapter.ImageSliderAdapter;
import app.adapter.TestCourseAdapter;
import app.config.AppConfig;
import app.fragment.BannerErrorListener;
import app.fragment.FragmentHolderListener;
import app.fragment.LiveTestListFragment;
import app.fragment.PdfBannerErrorListener;
import app.fragment.SliderErrorListener;
import app.fragment.TestPackageErrorListener;
import app.fragment.VideoLecErrorListener;
import app.model.CourseItem;
import app.model.CoursePackage;
import app.model.PdfBannerItem;
import app.model.SingleBannerItem;
import app.model.SliderItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.belvilia.plus.R;
import com.belvilia.plus.activity.Loginact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentFragment extends Fragment
{
    public RecyclerView videoLecRecycler, testSeriesRecycler;
    public ImageView singleBannerView, gifImage, pdfBannerView;
    public ImageView pdfBannerImage;
    public ProgressDialog progressDialog;
    /**
     * Loaded once by Glide into gifImage in onCreateView.
     */
    public String gifUrl = "https://upload.wikimedia.org/wikipedia/commons/4/41/Red_circle.gif";
    /**
     * Assigned in onCreateView before the banner request is queued; checkConnectionAndLoadBanners
     * clears it when the connection key no longer matches.
     */
    public SharedPreferences prefs;
    /**
     * Taken from the container view in onCreateView, so that method needs a non-null container.
     */
    public Context context;
    public LinearLayout liveTestLayout;
    public Button allClassButton;
    public CardView homeSliderCard;

    public SliderView imageSlider;
    public ImageSliderAdapter sliderAdapter;
    public List<SliderItem> sliderItems;

    public List<CoursePackage> courseList;
    public CoursePackage lastCourse;

    public List<CourseItem> testPackageList;
    public CourseItem lastTestPackage;

    public List<SingleBannerItem> singleBannerList;
    public SingleBannerItem lastSingleBanner;

    public List<PdfBannerItem> pdfBannerList;
    public PdfBannerItem lastPdfBanner;

    /**
     * Read once when the fragment is constructed, so the slider, test-package, course-package and
     * PDF-banner requests all fetch this same URL even if AppConfig.homeUrl changes later.
     */
    public String apiUrl = AppConfig.homeUrl;

    /**
     * Handler for the slider request. It appends one SliderItem per "slider" element and installs
     * a new ImageSliderAdapter. It then starts auto-cycling back and forth every 3 seconds. A
     * missing array or a missing field aborts before the adapter is set, leaving the slider empty.
     */
    public void loadSliders(String response) {
        Log.e("apiURL slider", "" + apiUrl);
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("slider");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonSliderObject = jsonArray.getJSONObject(i);
                    String sliderUrl = jsonSliderObject.getString("image_url");
                    String id = jsonSliderObject.getString("id");
                    SliderItem lastSliderUrl = new SliderItem(id,sliderUrl);
                    sliderItems.add(lastSliderUrl);
                }
                // The adapter is created only after the loop, so it receives every parsed item at
                // once.
                sliderAdapter = new ImageSliderAdapter(getContext(), sliderItems);
                imageSlider.setSliderAdapter(sliderAdapter);
                sliderAdapter.notifyDataSetChanged();

                imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                imageSlider.setIndicatorSelectedColor(Color.WHITE);
                imageSlider.setIndicatorUnselectedColor(Color.GRAY);
                imageSlider.setScrollTimeInSec(3); //set scroll delay in seconds
                imageSlider.setAutoCycle(true);
                // restart the auto-cycle timer
                imageSlider.startAutoCycle();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handler for the PDF-banner request. Each "pdf_banner" element becomes a PdfBannerItem in
     * pdfBannerList. Each non-empty URL is loaded into the single pdfBannerView, so with several
     * entries the last non-empty URL is the image left showing.
     */
    public void loadPdfBanners(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("pdf_banner");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        String pdfbannerUrl = jsonObject1.getString("pdf_banner_url");
                        lastPdfBanner = new PdfBannerItem(id, pdfbannerUrl);
                        pdfBannerList.add(lastPdfBanner);
                        if (pdfbannerUrl != null && !pdfbannerUrl.isEmpty()) {
                            Glide.with(getActivity()).load(lastPdfBanner.value).into(pdfBannerView);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handler for the per-user home request; connectionKey is the value captured from AppConfig
     * when the request was built. If the server's connection_key differs, the user is sent to
     * Loginact in a fresh task, prefs are cleared and the activity finishes. Nothing returns from
     * that branch, so "single_banner" is parsed afterwards either way.
     */
    public void checkConnectionAndLoadBanners(String connectionKey, String response){
        Log.d("RES",response);
        Log.e("apiURL", "" + apiUrl);
        if(response!=null && !response.isEmpty())
        {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // If connection_key is absent, getString throws and both the logout check and
                // banner loading are skipped.
                String connection_key = jsonObject.getString("connection_key");
                Log.d("RES2",connection_key);
                // another login replaced the stored key: log this session off
                if (!connection_key.equals(connectionKey)){
                    // CLEAR_TASK only takes effect together with NEW_TASK, so the two flags make
                    // the login screen the sole activity of a new task.
                    Intent intent = new Intent(getActivity(), Loginact.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Toast.makeText(context,"Logging off!",Toast.LENGTH_LONG).show();
                    startActivity(intent);
                    SharedPreferences.Editor editor = prefs.edit();
                    // commit() writes synchronously, so the stored session is already gone when
                    // finish() runs.
                    editor.clear();
                    editor.commit();
                    getActivity().finish();
                }

                JSONArray jsonArray1 = jsonObject.getJSONArray("single_banner");
                if (jsonArray1 != null) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        String imageURL = jsonObject1.getString("banner_url");
                        lastSingleBanner = new SingleBannerItem(id, imageURL);
                        singleBannerList.add(lastSingleBanner);

                        // The dialog is dismissed on the first banner with a non-empty banner_url;
                        // every later banner reloads the same ImageView, so the last one wins.
                        if (imageURL != null && !imageURL.isEmpty()) {
                            Glide.with(getContext()).load(lastSingleBanner.value).into(singleBannerView);
                            progressDialog.dismiss();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_current, container, false);
        Log.e("File Running",""+CurrentFragment.class);

        // Stored for Glide and the logout Toast, which run later inside response callbacks.
        context = container.getContext();

        imageSlider = view.findViewById(R.id.imageSlider);

        gifImage = view.findViewById(R.id.gif);

        pdfBannerView = view.findViewById(R.id.pdfBanner);

        singleBannerView = view.findViewById(R.id.img_SingleBanner);

        videoLecRecycler = view.findViewById(R.id.videoLecRecycler);

        testSeriesRecycler = view.findViewById(R.id.testSeriesRecycler);

        allClassButton = view.findViewById(R.id.btn_allClass);

        liveTestLayout = view.findViewById(R.id.liveTestLL);

        pdfBannerImage = view.findViewById(R.id.pdfBanner);

        homeSliderCard = view.findViewById(R.id.homeslider);

        // All lists are created before any request is queued, because the response handlers append
        // to them.
        sliderItems = new ArrayList<>();

        testPackageList = new ArrayList<>();

        courseList = new ArrayList<>();

        singleBannerList = new ArrayList<>();

        pdfBannerList = new ArrayList<>();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        Glide.with(context).load(gifUrl).into(gifImage);

        // Uses the same apiUrl as three other requests; each handler reads a different key from
        // the shared body.
        StringRequest sliderRequest = new StringRequest(Request.Method.GET, apiUrl, this::loadSliders, new SliderErrorListener(this));

        Volley.newRequestQueue(getActivity()).add(sliderRequest);

        // Indicator taps on the slider are handled by FragmentHolderListener, which receives this
        // fragment.
        imageSlider.setOnIndicatorClickListener(new FragmentHolderListener(this));

        progressDialog.show();

        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        testSeriesRecycler.setLayoutManager(layoutManager);
        testSeriesRecycler.setItemAnimator(new DefaultItemAnimator());

        // Handler for test packages: each "test_package" element becomes a CourseItem, and the
        // dialog is dismissed once the row is bound.
        StringRequest testPackageRequest = new StringRequest(Request.Method.GET, apiUrl, response ->
        {
            if (response != null && !response.isEmpty())
            {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray2 = jsonObject.getJSONArray("test_package");
                    if (jsonArray2 != null) {
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObject1 = jsonArray2.getJSONObject(i);

                            String testGid = jsonObject1.getString("gid");
                            String testTitle = jsonObject1.getString("group_name");
                            String testBanner = jsonObject1.getString("poster_url");
                            String testPrice = jsonObject1.getString("price");
                            String testValidity = jsonObject1.getString("valid_for_days");
                            String testDesc = jsonObject1.getString("description");
                            String testClass = jsonObject1.getString("class_id");
                            String testSubject = jsonObject1.getString("subject_id");

                            // Argument order matters: CourseItem takes gid, title, poster, price,
                            // then validity, unlike the CoursePackage call below, which puts the
                            // poster URL second.
                            lastTestPackage = new CourseItem(testGid, testTitle, testBanner, testPrice, testValidity, testDesc, testClass, testSubject);
                            testPackageList.add(lastTestPackage);
                        }
                        // Test packages are shown through CourseAdapter in testSeriesRecycler,
                        // while course packages below go through TestCourseAdapter in
                        // videoLecRecycler.
                        CourseAdapter courseAdapter = new CourseAdapter(getContext(), testPackageList);
                        testSeriesRecycler.setAdapter(courseAdapter);
                        courseAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new TestPackageErrorListener(this));

        Volley.newRequestQueue(getActivity()).add(testPackageRequest);

        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        videoLecRecycler.setLayoutManager(courseLayoutManager);
        videoLecRecycler.setItemAnimator(new DefaultItemAnimator());

        StringRequest coursePackageRequest = new StringRequest(Request.Method.GET, apiUrl, response ->
        {
            Log.e("apiURL course_package", "" + apiUrl);
            if (response != null && !response.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray2 = jsonObject.getJSONArray("course_package");
                    if (jsonArray2 != null) {
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                            String id = jsonObject1.getString("cid");
                            // Only the course poster URL is trimmed; other fields are used as the
                            // server sends them.
                            String imgUrl = jsonObject1.getString("poster_url").trim();
                            String courseName = jsonObject1.getString("name");
                            String validPeriod = jsonObject1.getString("valid_for_days");
                            String price = jsonObject1.getString("price");
                            String desc = jsonObject1.getString("description");
                            String courseClass = jsonObject1.getString("class_id");
                            String courseSubject = jsonObject1.getString("subject_id");

                            // CoursePackage receives id, poster URL, name, then price before
                            // validPeriod, so swapping these would shift every field.
                            lastCourse = new CoursePackage(id, imgUrl, courseName, price, validPeriod, desc, courseClass, courseSubject);
                            courseList.add(lastCourse);
                        }
                        TestCourseAdapter courseAdapter = new TestCourseAdapter(getContext(), courseList);
                        videoLecRecycler.setAdapter(courseAdapter);
                        courseAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new VideoLecErrorListener(this));

        Volley.newRequestQueue(getActivity()).add(coursePackageRequest);

        progressDialog.show();
        prefs = getActivity().getSharedPreferences("PrefShared", Context.MODE_PRIVATE);

        // Called before connectionKey and mobileNo are read from AppConfig; the captured
        // connectionKey is what checkConnectionAndLoadBanners compares against.
        AppConfig.loadUserSession(getContext());

        String connectionKey = AppConfig.connectionKey;
        String mobileNo = AppConfig.mobileNo;

        // Uses AppConfig.homeUrl at this moment plus "/" and the mobile number; for a mobileNo of
        // "12345" the request goes to homeUrl + "/12345".
        StringRequest bannerRequest = new StringRequest(Request.Method.GET,AppConfig.homeUrl+"/"+mobileNo, response -> checkConnectionAndLoadBanners(connectionKey, response), new BannerErrorListener(this));

        Volley.newRequestQueue(getActivity()).add(bannerRequest);

        StringRequest pdfBannerRequest = new StringRequest(Request.Method.GET, apiUrl, this::loadPdfBanners, new PdfBannerErrorListener(this));

        Volley.newRequestQueue(getActivity()).add(pdfBannerRequest);

        // This listener is replaced below, because pdfBannerImage is looked up by the same id.
        pdfBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        homeSliderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace() without addToBackStack, so pressing back does not return to this
                // screen from ClassesFragment.
                ClassesFragment fragment = new ClassesFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.load_fragment, fragment);
                transaction.commit();
            }
        });

        allClassButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ClassesFragment fragment = new ClassesFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.load_fragment, fragment);
                transaction.commit();
            }
        });

        // pdfBannerImage and pdfBannerView are the same view (both R.id.pdfBanner), so this
        // listener overrides the empty one above and PDF-banner taps open ClassesFragment.
        pdfBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ClassesFragment fragment = new ClassesFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.load_fragment, fragment);
                transaction.commit();
            }
        });

        liveTestLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the live test list in the same container, again without adding to the back
                // stack.
                LiveTestListFragment fragment = new LiveTestListFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.load_fragment, fragment);
                transaction.commit();
            }
        });

        return view;
    }
}
