/*
 * Shows one city's counties as a grid of checkboxes, with position 0 as the "全部" box, and reports
 * every tap to the CallBack that owns the chosen-area list. Checked state has three sources: the
 * choseAll flag and listXian, both read on bind, and the collected checkboxes, which setChoseAll
 * and unChoseOne change in place without a rebind. AddList must run first to set areaList, and
 * setCallBack must run before any tap, because the click handler calls the callback directly.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferTwoAdapter extends RecyclerView.Adapter<TransferTwoAdapter.MyViewHolder> {


    private List<Area> areaList;
    private CallBack callBack;
    /**
     * When true, bind checks every box.
     */
    private boolean choseAll;
    /**
     * When deleteOne is true, bind unchecks position 0 and deletePosition and checks every other
     * box.
     */
    private boolean deleteOne = false;
    private boolean isChoseAll = false;
    private int deletePosition = 0;
    /**
     * County names, without quotes, that show as checked when choseAll is false.
     */
    private List<String> listXian = new ArrayList<>();

    //已经选择过的县
    public void setChoseXian(List<Area> areaList, List<String> listXian) {
        // Rebinds all items so that each box compares its county with listXian.
        this.areaList = areaList;
        this.listXian = listXian;
        notifyDataSetChanged();
    }

    /**
     * Sets the boxes already collected in list directly and does not notify the adapter. A later
     * rebind follows the choseAll flag stored here.
     */
    public void setChoseAll(List<Area> areaList,boolean choseAll){
        this.choseAll =choseAll;
        for (int i = 0; i < list.size(); i++) {
            if(choseAll){
                list.get(i).setChecked(true);
                list.get(i).setTextColor(Color.parseColor("#0d79ff"));
            }else{
                list.get(i).setChecked(false);
                list.get(i).setTextColor(Color.parseColor("#ff333333"));
            }
        }
    }

    /**
     * Checks every collected box except "全部" at 0 and the given position. Each box is matched by
     * the adapter position it was last bound to, kept in its tag.
     */
    public void unChoseOne(List<Area> areaList,boolean choseAll,int position){

        this.areaList = areaList;
        this.choseAll = choseAll;

        for (int i = 0; i < list.size(); i++) {
            Object tag = list.get(i).getTag();
            // Integer.valueOf(...).equals(tag) compares by value and is false for a box that has
            // no tag.
            if(Integer.valueOf(0).equals(tag) || Integer.valueOf(position).equals(tag)){
                list.get(i).setChecked(false);
                list.get(i).setTextColor(Color.parseColor("#ff333333"));
            }else{
                list.get(i).setChecked(true);
                list.get(i).setTextColor(Color.parseColor("#0d79ff"));
            }
        }
    }

    /**
     * Every checkbox bound since the last AddList, in first-bind order. It is cleared when a new
     * list is set, so it is only useful while each position keeps its own view.
     */
    private List<CheckBox> list = new ArrayList<>();

    public void AddList(List<Area> areaList,boolean choseAll){
        // Clears the collected boxes before the rebind, so list fills again from the new items.
        list.clear();
        this.areaList = areaList;
        this.choseAll = choseAll;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout attributes of the item are not resolved
        // against the grid.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.county_item,null,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each holder's box is added only once. A reused holder keeps its place in list while its
        // tag moves to the new position.
        if (!list.contains(holder.tv_county)){
            list.add(holder.tv_county);
        }

        // The tag holds the bound position, which lets unChoseOne find a box by position.
        holder.tv_county.setTag(position);
        holder.tv_county.setText(areaList.get(position).getXian());

        // Precedence is choseAll, then deleteOne, then a match against listXian.
        if(choseAll){
            holder.tv_county.setChecked(true);
            holder.tv_county.setTextColor(Color.parseColor("#0d79ff"));
        }else{
            if(deleteOne){
                if(position==0||position==deletePosition){
                    holder.tv_county.setChecked(false);
                    holder.tv_county.setTextColor(Color.parseColor("#ff333333"));
                }else{
                    holder.tv_county.setChecked(true);
                    holder.tv_county.setTextColor(Color.parseColor("#0d79ff"));
                }
            }else {
                holder.tv_county.setChecked(false);
                holder.tv_county.setTextColor(Color.parseColor("#ff333333"));
                // A box is checked when its county equals one of the names in listXian exactly.
                if(listXian!=null&&listXian.size()>0){
                    for (int j = 0; j < listXian.size(); j++) {
                        LogUtils.LogEInfo("zhefu_area_xian","dbxian = "+areaList.get(position).getXian()+"listxian = "+listXian.get(j));
                        if(areaList.get(position).getXian().equals(listXian.get(j))){
                            holder.tv_county.setChecked(true);
                            holder.tv_county.setTextColor(Color.parseColor("#0d79ff"));
                        }
                    }
                }
            }
        }
        // A CheckBox toggles before its click listener runs, so isChecked returns the new state.
        holder.tv_county.setOnClickListener(v->{
                if(holder.tv_county.isChecked()){
                    deleteOne = false;
                    holder.tv_county.setChecked(true);
                    holder.tv_county.setTextColor(Color.parseColor("#0d79ff"));
                    // Sends the quoted "province-city-county" string, the same form that
                    // TransferAdapter stores.
                    callBack.getAddress("\"" + getArea(areaList.get(position)) + "\"");
                    // Tapping "全部", or checking the last unchecked county, reports the whole city
                    // as chosen.
                    if(position==0||hasAllChecked()){
                        callBack.choseAll(position,areaList.get(position).getShi());
                    }
                }else{
                    deleteOne = false;
                    holder.tv_county.setChecked(false);
                    holder.tv_county.setTextColor(Color.parseColor("#ff333333"));
                    callBack.deleteAddress("\"" + getArea(areaList.get(position)) + "\"");

                    // Unchecking "全部" clears the whole city. Unchecking any box while choseAll is
                    // true asks the owner to list the remaining counties one by one, so both calls
                    // can fire for position 0.
                    if(position==0){
                        callBack.unChoseAll(position,areaList.get(position).getShi());
                    }
                    if(choseAll){
                        callBack.unChoseOne(position,areaList.get(position).getSheng(),areaList.get(position).getShi(),areaList.get(position).getXian());
                    }
                }
        });
    }

    /**
     * True when every collected box except the first one in list is checked; an empty list also
     * gives true. The first box collected is normally position 0, the "全部" box.
     */
    private boolean hasAllChecked() {
        for (int i = 0; i < list.size(); i++) {
            if(i!=0 && !list.get(i).isChecked()){
                return false;
            }
        }
        return true;
    }

    private String getArea(Area selectArea) {
        return selectArea.getSheng() + "-" + selectArea.getShi() + "-" + selectArea.getXian();
    }

    @Override
    public int getItemCount() {
        // Throws if AddList or setChoseXian has not set areaList yet.
        return areaList.size();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void getAddress(String address);
        void deleteAddress(String address);
        void choseAll(int position,String shi);
        void unChoseAll(int position,String shi);
        void unChoseOne(int position,String sheng, String shi,String xian);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final CheckBox tv_county;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_county =  itemView.findViewById(R.id.tv_county);
        }
    }

}
