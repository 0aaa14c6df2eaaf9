/*
 * Shows vehicle numbers as radio buttons and reports which one the user taps. The constructors and
 * setCarNumbers copy each CarNumber's getCarNo text into carNumberStringList, which labels the
 * rows. checkId holds the selected row index as a decimal string and sets the checked state on
 * every bind. myCarNumberViewHolder remembers the holder last checked so that a tap can clear it.
 * A tap sends the index and CarNumber to the listener before the radio states are updated.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNumber;

import java.util.ArrayList;

//选择车辆号适配器
public class SelectCarNumberRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * carNumberStringList is built from carNumbers whenever it is set; it labels the rows while carNumbers gives
     * the count and the clicked item.
     */
    private ArrayList<CarNumber> carNumbers;
    private ArrayList<String> carNumberStringList;
    private Context context;
    /**
     * Holder whose button a tap last checked; it stays null until the first selection.
     */
    private CarNumberViewHolder myCarNumberViewHolder;
    /**
     * Selected row as position text, e.g. "3" for the fourth row; null or any non-matching text
     * leaves every row unchecked on bind.
     */
    private String checkId;
    private int checkedPosition;
    private OnCarNumberClickListener onCarNumberClickListener;

    private CarNumber carNumber;

    public void setOnCarNumberClickListener(OnCarNumberClickListener onCarNumberClickListener) {
        this.onCarNumberClickListener = onCarNumberClickListener;
    }

    public SelectCarNumberRecyclerAdapter(ArrayList<CarNumber> carNumbers, Context context) {
        this.carNumbers = carNumbers;
        this.context = context;
        initStringList();
        carNumber = new CarNumber();
    }

    /**
     * checkId preselects the row whose position equals it, so "0" checks the first row when that
     * row is bound.
     */
    public SelectCarNumberRecyclerAdapter(ArrayList<CarNumber> carNumbers, Context context, String checkId) {
        this.carNumbers = carNumbers;
        this.context = context;
        this.checkId = checkId;
        initStringList();
        carNumber = new CarNumber();
    }

    /**
     * Rebuilds carNumberStringList so the labels match carNumbers.
     */
    public void setCarNumbers(ArrayList<CarNumber> carNumbers) {
        this.carNumbers = carNumbers;
        initStringList();
    }

    /**
     * Builds a new label list each time, one entry per CarNumber in order; an empty carNumbers
     * gives no rows.
     */
    public void initStringList() {
        int size = carNumbers.size();
        carNumberStringList = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            carNumberStringList.add(carNumbers.get(i).getCarNo());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarNumberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_car_number, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarNumberViewHolder carNumberViewHolder = (CarNumberViewHolder) holder;
        carNumberViewHolder.tvCarNumber.setText(carNumberStringList.get(position));

        // Every bind sets the checked state explicitly, because a recycled holder keeps whatever
        // state its previous row left.
        if (checkId != null) {
            if (checkId.equals("" + position)) {
                carNumberViewHolder.tvCarNumber.setChecked(true);

            } else {
                carNumberViewHolder.tvCarNumber.setChecked(false);
            }
        } else {
            carNumberViewHolder.tvCarNumber.setChecked(false);
        }


        carNumberViewHolder.tvCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedPosition = position;
                carNumber = carNumbers.get(position);
                // The listener hears of the tap, with index and item, before the radio states
                // below change.
                onCarNumberClickListener.onCarNumberClick(position, carNumber);

                // A RadioButton checks itself before onClick runs, so this reads the state after
                // the tap. When it is checked, the previous holder is cleared and this holder and
                // its index are recorded.
                if (carNumberViewHolder.tvCarNumber.isChecked()) {
                    if (myCarNumberViewHolder != null) {
                        myCarNumberViewHolder.tvCarNumber.setChecked(false);
                    }

                    if (checkedPosition == position) {
                        myCarNumberViewHolder = carNumberViewHolder;
                        checkId = "" + position;
                        myCarNumberViewHolder.tvCarNumber.setChecked(true);
                    }
                } else {
                    checkId = "";
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return carNumbers.size();
    }

    class CarNumberViewHolder extends RecyclerView.ViewHolder {
        RadioButton tvCarNumber;

        public CarNumberViewHolder(View itemView) {
            super(itemView);
            tvCarNumber = (RadioButton) itemView.findViewById(R.id.btn_item_car_number);
        }
    }

    public interface OnCarNumberClickListener {
        void onCarNumberClick(int index, CarNumber carNumber);
    }
}
