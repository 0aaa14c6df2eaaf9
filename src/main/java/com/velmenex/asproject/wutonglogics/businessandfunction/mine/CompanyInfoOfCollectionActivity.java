/*
 * Shows a static company-info layout and has no logic of its own; it extends AppCompatActivity
 * directly instead of BaseActivity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velmenex.asproject.wutonglogics.R;

public class CompanyInfoOfCollectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
    }
}
