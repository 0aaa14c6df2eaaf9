/*
 * Runs a three-step vehicle picker. The user picks a vehicle type from a 4-column grid, then a
 * length (tapped in the grid or typed), then a load (tapped or typed), and the activity returns
 * the picks. One SelectCarTypeAdapter serves every step: showLength and showLoad swap its list and
 * its whichToShow mode, and the click callback in initAdapter branches on that mode. checkedString
 * gathers the picks in order (type, length, load) and is sent back under "selectString3" once a
 * load is chosen. The isLendth and isLoad flags tell the shared confirm button which text field to
 * check.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectCarTypeAdapter;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetCarTypeActivity extends AppCompatActivity{

    private ImageView imgBack;
    private EditText etInputCarLength,etInputCarLoad;
    private Button btnInputCarLength;
    private RadioButton rbCarLength, rbCarLoad;
    private TextView tvCarType,tvCarLength,tvCarLoad;
    private String[] carType;
    private String[] carLength;
    private String[] carLoad;
    private ArrayList<String> listType;
    private ArrayList<String> listLength;
    private ArrayList<String> listLoad;
    /**
     * Groups of type names used by getCarLengthByCarType: a type's group decides which slice of
     * the carlength resource the grid offers. isInArray compares with equals, so these names must
     * match the car_type resource strings exactly.
     */
    String[] array1 = {"厢式货车","高栏车","低栏车","中拦车"};
    String[] array2 = {"面包车"};
    String[] array3 = {"金杯车", "金杯车(高顶)", "金杯车(低顶)" };
    String[] array4 = {"中巴货车"};
    String[] array5 = {"平板车", "冷藏车", "保温车"};
    String[] array6 = {"高低板车", "大件运输车", "加长挂车"};
    String[] array7 = {"半挂车", "爬梯车", "全挂车"};
    String[] array8 = {"自卸车"};
    String[] array9 = {"罐式车", "铁笼车", "集装箱运输车","起重车","危险品车"};
    String[] array10 = {"轿车运输车"};

    private RecyclerView rvSelectCarType;
    private SelectCarTypeAdapter adapter;
    private ArrayList<String> checkedString;
    private Handler handler = new Handler();
    /**
     * Both flags start false, so the confirm button does nothing until a type is picked. Picking a
     * type sets isLendth, and a valid length (tapped or typed) switches to isLoad.
     */
    private boolean isLoad, isLendth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_type);
        // Order matters: initAdapter needs the RecyclerView from initView and listType from
        // initData, and setListener needs every view already looked up.
        initView();
        initData();
        initAdapter();
        setListener();
    }

    private void setListener() {
        //选择车型
        tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts at step one by rebuilding state: initData creates a new empty
                // checkedString and fresh lists, and initAdapter installs a new adapter in type
                // mode.
                initView();
                initData();
                initAdapter();
                setListener();
                etInputCarLength.setText("");
                etInputCarLength.setVisibility(View.GONE);
                etInputCarLoad.setText("");
                etInputCarLoad.setVisibility(View.GONE);
            }
        });
        //选择车长
        tvCarLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length step needs a chosen type, so the tap is ignored while nothing is
                // picked.
                if (checkedString.isEmpty()) {
                    return;
                }
                isLoad = false;
                isLendth =true;
                // When a length was already chosen, the grid goes back to that type's lengths and
                // the length entry is dropped, so the list again holds only the type.
                if (checkedString.size() >= 2) {
                    showLength(checkedString.get(0));
                    checkedString.remove(1);
                }
                tvCarLength.setTextColor(getResources().getColor(R.color.color_gray_999));
                tvCarLength.setText("选择车长");
                tvCarLength.setHint("选择车长");
                rbCarLoad.setChecked(false);
                btnInputCarLength.setVisibility(View.GONE);
                etInputCarLength.setText("");
                etInputCarLength.setVisibility(View.VISIBLE);
                if (etInputCarLoad != null) etInputCarLoad.setVisibility(View.GONE);
            }
        });
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInputCarLength.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isLoad && isLendth) {
                }
                // Touching the length field shows the confirm button even while it is empty.
                // Returning false lets the EditText still take focus and place the cursor.
                btnInputCarLength.setVisibility(View.VISIBLE);
                return false;
            }
        });
        //限制车长和车载 开始
        btnInputCarLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button confirms both steps, and the flags choose which field it checks.
                // Empty input leaves everything unchanged.
                if (isLendth) {
                    tvCarLength.setTextColor(getResources().getColor(R.color.color_title_bg));
                    if (etInputCarLength.getText() == null || etInputCarLength.getText().toString().equals("")){

                    }else {
                        final double carLendth;
                        try {
                            carLendth = Double.valueOf(etInputCarLength.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            etInputCarLength.setText("");
                            ToastUtils.showToast("请输入正确的车长");
                            return;
                        }
                        // Accepts only lengths strictly between 1 and 100: "1" and "100" are
                        // rejected, "4.2" passes. A rejected value clears the field, shows a toast
                        // and stays in the length step.
                        if (!(carLendth > 1 && carLendth < 100)) {
                            etInputCarLength.setText("");
                            ToastUtils.showToast("请输入正确的车长");
                        } else {
                            // The trimmed text is stored, not the parsed double, so "4.20" stays
                            // "4.20". showLoad adds the "米" suffix only for display.
                            String carLength = etInputCarLength.getText().toString().trim();
                            checkedString.add(carLength);
                            showLoad(carLength);
                            isLoad = true;
                            isLendth = false;
                            btnInputCarLength.setVisibility(View.GONE);
                            etInputCarLength.setVisibility(View.GONE);
                            etInputCarLoad.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (isLoad) {
                    if (etInputCarLoad.getText() == null || etInputCarLoad.getText().toString().equals("")){

                    }else {
                        final double carLoad;
                        try {
                            carLoad = Double.valueOf(etInputCarLoad.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            etInputCarLoad.setText("");
                            ToastUtils.showToast("请输入正确的载重");
                            return;
                        }
                        // Load must be strictly between 0 and 300, so "0" is rejected and "299.9"
                        // passes.
                        if (!(carLoad > 0 && carLoad < 300)) {
                            etInputCarLoad.setText("");
                            ToastUtils.showToast("请输入正确的载重");
                        } else {
                            String tempCarLoad = etInputCarLoad.getText().toString().trim();
                            checkedString.add(tempCarLoad);
                            // At this point the list holds type, length and load in that order.
                            setResult(RESULT_OK,new Intent().putExtra("selectString3",checkedString));
                            finish();
                        }
                    }
                }
            }
        });
        //限制车长和车载 结束
    }

    private void initView() {
        etInputCarLoad = (EditText) findViewById(R.id.et_input_car_load);
        rvSelectCarType = (RecyclerView) findViewById(R.id.rv_select_car_type);
        // Four columns per row. carLengthRange pads its slices to a multiple of four to match.
        rvSelectCarType.setLayoutManager(new GridLayoutManager(this, 4));
        tvCarType = (TextView) findViewById(R.id.tv_select_car_type);
        tvCarType.setText("选择车型");
        tvCarLength = (TextView) findViewById(R.id.tv_select_car_length);
        tvCarLength.setText("");
        tvCarLength.setHint("选择车长");
        tvCarLoad = (TextView)findViewById(R.id.tv_select_car_load);
        tvCarLoad.setText("");
        tvCarLoad.setHint("选择载重");
        rbCarLength = (RadioButton) findViewById(R.id.rb_select_car_length);
        rbCarLength.setChecked(false);
        rbCarLoad = (RadioButton) findViewById(R.id.rb_select_car_load);
        rbCarLoad.setChecked(false);
        etInputCarLength = (EditText) findViewById(R.id.et_input_car_length);
        //有输入时显示确定按钮
        etInputCarLoad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    btnInputCarLength.setVisibility(View.VISIBLE);
                }else {
                    btnInputCarLength.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etInputCarLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    btnInputCarLength.setVisibility(View.VISIBLE);
                }else {
                    btnInputCarLength.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnInputCarLength = (Button) findViewById(R.id.btn_input_car_length);
        imgBack = (ImageView) findViewById(R.id.img_car_manage_back);
    }

    private void initData() {
        // A new list on every call is what lets a tap on the type header start the selection over.
        checkedString = new ArrayList<String>();
        // listLength is not filled here. It is built for each type in the type-click callback.
        carType = getResources().getStringArray(R.array.car_type);
        carLength = getResources().getStringArray(R.array.carlength);
        carLoad = getResources().getStringArray(R.array.car_load);

        listType = new ArrayList<String>();
        for (int i = 0; i < carType.length; i++) {
            listType.add(carType[i]);
        }

        listLoad = new ArrayList<String>();
        for (int i = 0; i < carLoad.length; i++) {
            listLoad.add(carLoad[i]);
        }
    }

    /**
     * Linear search with str.equals, so str must be non-null, while null entries in array simply
     * never match.
     */
    private boolean isInArray(String str, String[] array) {
        for (String s : array) {
            if (str.equals(s)) return true;
        }
        return false;
    }

    /**
     * Takes carLength[start..end] inclusive and pads with "" to a multiple of four. For example
     * (0, 2) gives 3 items plus 1 pad = 4, and (2, 27) gives 26 plus 2 = 28. end + 1 must not
     * exceed the resource length, or subList throws.
     */
    private String[] carLengthRange(int start, int end) {
        List<String> list = new ArrayList<String>(Arrays.asList(carLength).subList(start, end + 1));
        // 补齐到每行4个
        int count = list.size() % 4 == 0 ? 0 : 4 - (list.size() % 4);
        for (int i = 0; i < count; i++) {
            list.add("");
        }
        return list.toArray(new String[list.size()]);
    }

    private String[] getCarLengthByCarType(String carType) {
        // The first matching group wins. A type in no group gets the whole carLength array,
        // unpadded.
        if (isInArray(carType, array1)) return carLengthRange(2, 27);
        else if (isInArray(carType, array2)) return carLengthRange(0, 2);
        else if (isInArray(carType, array3)) return carLengthRange(1, 5);
        else if (isInArray(carType, array4)) return carLengthRange(3, 8);
        else if (isInArray(carType, array5)) return carLengthRange(0, 27);
        else if (isInArray(carType, array6)) return carLengthRange(16, 27);
        else if (isInArray(carType, array7)) return carLengthRange(9, 27);
        else if (isInArray(carType, array8)) return carLengthRange(0, 21);
        else if (isInArray(carType, array9)) return carLengthRange(3, 27);
        else if (isInArray(carType, array10)) return carLengthRange(13, 27);
        else return carLength;
    }

    private void initAdapter() {
        adapter = new SelectCarTypeAdapter(listType, 0, GetCarTypeActivity.this);
        adapter.setOnTypeItemClickListener(new SelectCarTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int position, String str, int whichToShow) {
                switch (whichToShow) {
                    case 0://选择车型显示车长
                        checkedString.add(str);
                        listLength = new ArrayList<String>();
                        if (getCarLengthByCarType(str) != null) {
                            // Copies the slice without nulls and without the "" padding from
                            // carLengthRange, so listLength holds only real lengths.
                            String[] temp = getCarLengthByCarType(str);
                            listLength.clear();
                            for (int i = 0; i < temp.length; i++) {
                                if (temp[i] != null && temp[i] != "") {
                                    listLength.add(temp[i]);
                                }
                            }
                        } else {
                            for (int i = 0; i < carLength.length; i++) {
                                listLength.add(carLength[i]);
                            }
                        }
                        showLength(str);
                        // Shows the typed-length field next to the length grid, so either way of
                        // entering a length works.
                        etInputCarLength.setVisibility(View.VISIBLE);
                        isLoad = false;
                        isLendth = true;
                        break;
                    case 1://车长显示载重
                        // A tapped length goes into the list with no range check, unlike typed
                        // input.
                        showLoad(str);
                        rbCarLoad.setChecked(true);
                        tvCarLength.setTextColor(getResources().getColor(R.color.color_title_bg));
                        checkedString.add(str);
                        isLendth = false;
                        isLoad = true;
                        break;
                    case 2://选择载重
                        //所有数据都选择完后开始回显数据
                        checkedString.add(str);
                        tvCarLoad.setText(str);
                        // A tapped load completes the three picks and returns them at once.
                        setResult(RESULT_OK, new Intent().putExtra("selectString3",checkedString));
                        finish();
                        break;
                }
            }
        });
        rvSelectCarType.setAdapter(adapter);
    }

    private void showLength(String str) {
        // Shows the chosen type in the header and puts the adapter in length mode with listLength,
        // which the caller must already have filled for this type.
        tvCarType.setText(str);
        tvCarType.setHint(str);
        rbCarLength.setChecked(true);
        adapter.setLists(listLength);
        adapter.setWhichToShow(1);
        adapter.initStringList();
        adapter.notifyDataSetChanged();
    }

    private void showLoad(String str) {
        // Grid entries may already end in "米", while typed lengths are bare numbers. The suffix is
        // added only when missing, so "9.6" shows as "9.6米". str must be non-empty for the
        // substring call.
        if (str.substring(str.length() - 1, str.length()).equals("米")) {
            tvCarLength.setText(str);
            tvCarLength.setHint(str);
        } else {
            tvCarLength.setText(str + "米");
            tvCarLength.setHint(str + "米");
        }
        rbCarLoad.setChecked(true);
        adapter.setWhichToShow(2);
        adapter.setLists(listLoad);
        adapter.initStringList();
        adapter.notifyDataSetChanged();
    }

}
