/*
 * Lists a fixed set of study PDFs in a vertical RecyclerView under the title "Download Pdf". Each
 * PairModel is built from an address and a display title, in that order. The whole list is handed
 * to PdfAdapter with this activity as context, and what a tap does is left to the adapter. The
 * list is built in memory in onCreate, so the order of the add calls is the order shown.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PdfAdapter;
import app.model.PairModel;

import com.belvilia.plus.R;

import java.util.ArrayList;

public class PdfListActivity extends AppCompatActivity {

    /**
     * Kept as a field so the adapter outlives onCreate; it is created once, only after the list is
     * filled.
     */
    public PdfAdapter listAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list);
        Log.e("File Running", "" + PdfListActivity.class);


        // initializing our views with their ids.
        ((TextView) findViewById(R.id.tv_title)).setText("Download Pdf");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);

        // we are creating a linear layout manager and
        // we will attach this layout manager to our recycler view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // on below line we are setting layout manager to our recycler view.
        recyclerView.setLayoutManager(layoutManager);
        // on below line we are setting item animator to recycler view.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // create ArrayList to add pdf title
        ArrayList<PairModel> pdfFiles = new ArrayList<>();



        //from here we can add more pdf links as it requires
        pdfFiles.add(new PairModel("https://ncert.nic.in/textbook/pdf/leph2cc.jpg","Physics Class 10"));
        // Each first argument here points to a .jpg image, and the second is the subject title
        // shown for that row.
        pdfFiles.add(new PairModel("https://1.bp.blogspot.com/-ZMKhQsit20M/YDEfB-XJ1kI/AAAAAAAACxg/zVas5GMg_jcGj_sdbbF_cW_jci3JzN6uwCNcBGAsYHQ/s275-w230-h320-c/IMG_20210213_200843.jpg","Maths Class 10"));
        pdfFiles.add(new PairModel("https://ncert.nic.in/textbook/pdf/kech2cc.jpg","Chemistry Class 10"));
        pdfFiles.add(new PairModel("https://ncert.nic.in/textbook/pdf/aeen1cc.jpg","English Class 10"));

        // we are initializing our adapter class and passing our arrayList to it.
        listAdapter = new PdfAdapter(this, pdfFiles);
        // at last we are setting our adapter to our recycler view.
        recyclerView.setAdapter(listAdapter);

    }
}
