/*
 * Downloads a PDF from the address passed as the "pdf_url" extra and renders it in a PDFView, with
 * the window marked secure. onCreate starts PdfDownloadTask right away. Its background step opens
 * an HTTPS connection and returns a buffered stream only for a 200 response. Its UI-thread step
 * either hands that stream to the viewer or shows an error toast when it got null. The back arrow
 * returns to the previous screen.
 */
package com.belvilia.plus.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.belvilia.plus.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class PdfReaderActivity extends AppCompatActivity {


    public PDFView pdfView;
    public String pdfUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //to prevent screen shots of the pdf
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        setContentView(R.layout.activity_pdf_reader);

        //declaring the variables
        pdfView = findViewById(R.id.idPDFView);


        //getting url from the intent
        Intent intent = getIntent();
        Toast.makeText(this, "okk", Toast.LENGTH_SHORT).show();
        pdfUrl = intent.getStringExtra("pdf_url");


        //downloading act using async
        new PdfDownloadTask().execute(pdfUrl);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }



    /**
     * Takes an address string and produces a stream; the stream stays open after doInBackground
     * returns and is handed to PDFView, which reads it.
     */
    public class PdfDownloadTask extends AsyncTask<String, Void, InputStream> {
        @Override
        public InputStream doInBackground(String... urls) {
            InputStream inputStream = null;
            try {
                URL newUrl = new URL(urls[0]);
                // The cast assumes the address uses https; the request itself is sent when
                // getResponseCode is called.
                HttpsURLConnection urlConnection = (HttpsURLConnection) newUrl.openConnection();
                // Any other status, such as 404 or a redirect, leaves the stream null rather than
                // reading an error body.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null here means either a non-200 status or an IOException; onPostExecute treats both
            // the same way.
            return inputStream;
        }

        @Override
        public void onPostExecute(InputStream inputStream) {
            if (inputStream == null) {
                Toast.makeText(PdfReaderActivity.this, "Some thing wents Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            pdfView.fromStream(inputStream).load();
        }
    }
}
