/*
 * Shows one row per city of a fixed province, each row holding a four-column grid of that city's
 * counties with a synthetic "全部" entry first, and keeps the chosen areas as quoted
 * "province-city-county" strings. Callers pass the province to the constructor, may seed earlier
 * choices with setListChosed, then call addList to supply the cities, and read the result with
 * getListAdd. Each bind builds a new TransferTwoAdapter for its row and wires that adapter's
 * callbacks to edit listAdd. listAdd and listChosed are often the same list object, so a change
 * through one field shows in the other.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.MyViewHolder> {

    private Context context;
    /**
     * Province name used for every database lookup and for every area string built here.
     */
    private String sheng;
    private List<Area> areaList;
    /**
     * Chosen areas, each held inside literal double quotes: province P, city C and county X are
     * stored as "P-C-X" with a quote mark at each end.
     */
    private List<String> listAdd = new ArrayList<>();
    /**
     * Earlier choices used to restore checked boxes on bind. A list whose first entry is the empty
     * string counts as nothing chosen.
     */
    private List<String> listChosed =  new ArrayList<>();
    /**
     * When true, every city row starts fully chosen.
     */
    private boolean isChose = false;
    private AreaImpl areaImpl;

    public TransferAdapter(Context context,String sheng){
        this.context = context;
        this.sheng = sheng;
        areaImpl = new AreaImpl();
    }

    public void setListChosed(List<String> listChosed) {
        this.listChosed = listChosed;
    }

    public List<String> getListAdd() {
        return listAdd;
    }

    /**
     * Replaces the city rows. When isChose is true, one "全部" entry per city is appended to
     * listAdd, so choosing 3 cities adds 3 strings, and listChosed becomes the same list. listAdd
     * is not cleared first. The county list built in this loop only supplies that first entry.
     */
    public void addList(List<Area> areaList,boolean isChose){
        this.areaList = areaList;
        this.isChose = isChose;
        if(isChose){
            //所有市
            for (int i = 0; i < areaList.size(); i++) {
                //具体某个市一个集合
                String shi = areaList.get(i).getShi();
                // The city's counties are read from the area table, and the synthetic entry is put
                // in front so that index 0 is "全部".
                List<Area> list = areaImpl.selectByCity(sheng, shi);
                Area area = new Area();
                // The synthetic entry is built in memory with id -1 and county "全部".
                area.setId(-1);
                area.setSheng(sheng);
                area.setShi(shi);
                area.setXian("全部");
                list.add(0,area);
                //类似"山西省-长治市-全部"
                listAdd.add( "\"" + getArea(list.get(0)) + "\"");
                listChosed = listAdd;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.transfer_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Each bind queries the city's counties again and puts a fresh "全部" entry at index 0,
        // because TransferTwoAdapter treats position 0 as the whole-city box.
        final String shi = areaList.get(position).getShi();
        holder.tv_city.setText(shi);
        final List<Area> areas = areaImpl.selectByCity(sheng, shi);
        Area area = new Area();
        area.setId(-1);
        area.setSheng(sheng);
        area.setShi(shi);
        area.setXian("全部");
        areas.add(0,area);

        // Four columns, with vertical scrolling turned off so the grid does not scroll inside the
        // outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new inner adapter is made for each bind. The callbacks below capture this row's areas
        // and shi.
        final TransferTwoAdapter transferTwoAdapter = new TransferTwoAdapter();

        holder.rv_city.setLayoutManager(gridLayoutManager);
        holder.rv_city.setAdapter(transferTwoAdapter);
        transferTwoAdapter.AddList(areas,isChose);

        // Checked state is restored only when listChosed has a non-empty first entry. In that case
        // listAdd is also pointed at listChosed, so later edits go into the same list.
        if(listChosed!=null&&listChosed.size()>0){
            if(!listChosed.get(0).equals("")){
                listAdd = listChosed;
                setData(transferTwoAdapter, areas, shi);
            }
        }

        transferTwoAdapter.setCallBack(new TransferTwoAdapter.CallBack() {
            @Override
            public void getAddress(String address) {
                // The quoted address is added only if it is not already there, and then listChosed
                // is kept pointing at listAdd.
                if(listAdd.contains(address)){

                }else{
                    listAdd.add(address);
                }
                listChosed = listAdd;
            }

            @Override
            public void deleteAddress(String address) {
                // Removes the entries that equal the given quoted address.
                for (int i = 0; i < listAdd.size(); i++) {
                    LogUtils.LogEInfo("zhefu_area_delete","delete area = "+address+"listAdd.get(i) = "+listAdd.get(i));
                    if(listAdd.get(i).equals(address)){
                        listAdd.remove(i);
                    }
                }
            }

            @Override
            public void choseAll(int position,String shi) {
                // Once the whole city is chosen, the city's single-county entries are dropped and
                // only entries containing "全部" are kept. The i-- keeps the index on the element
                // that shifted into the removed slot. Matching is by substring, so any entry whose
                // text contains the city name counts.
                for (int i = 0; i < listAdd.size(); i++) {
                    if(listAdd.get(i).contains(shi)&&!listAdd.get(i).contains("全部")){
                        listAdd.remove(i);
                        i--;
                    }
                }
                listChosed = listAdd;
                transferTwoAdapter.setChoseAll(areas,true);
            }

            @Override
            public void unChoseAll(int position,String shi) {
                //去除全部，则取消整个市的数据
                for (int i = 0; i < listAdd.size(); i++) {
                    if(listAdd.get(i).contains(shi)){
                        listAdd.remove(i);
                    }
                }
                transferTwoAdapter.setChoseAll(areas,false);

            }

            @Override
            public void unChoseOne(int position,String sheng, String shi,String xian) {
                // Runs when a county is unchecked while its city was fully chosen. The city's
                // entries are replaced by one entry per county from the table, and then the "全部"
                // entry and the unchecked county are removed.
                List<Area> selectArea = areaImpl.selectByCity(sheng, shi);
                //取消整个市单选状态
                for (int i = 0; i < listAdd.size(); i++) {
                    if(listAdd.get(i).contains(shi)){
                        listAdd.remove(i);
                    }
                }
                //加入整个市的县
                for (int i = 0; i < selectArea.size(); i++) {
                    listAdd.add("\"" + getArea(selectArea.get(i)) + "\"");
                }
                //去除这个市的"全部"和取消的单个县
                for (int i = 0; i < listAdd.size(); i++) {
                    if(listAdd.get(i).contains(shi)){
                        if(listAdd.get(i).contains("全部")){
                            listAdd.remove(i);
                        }
                        if(listAdd.get(i).contains(xian)){
                            listAdd.remove(i);
                        }
                    }
                }
                // Sets the grid's boxes directly so that only position 0 and the unchecked
                // position are cleared.
                transferTwoAdapter.unChoseOne(areas,false,position);
            }
        });

    }

    /**
     * Splits each entry of listChosed on "-": part 1 is the city, and part 2 is the county still
     * carrying its closing quote. A "全部" entry checks the whole grid. Any other entry is collected
     * with its quotes removed, so "P-C-X" inside quotes yields X. Every entry needs at least two
     * dashes, or the index access throws.
     */
    private void setData(TransferTwoAdapter transferTwoAdapter, List<Area> areas, String shi) {
        List<String> listXian = new ArrayList<>();
        String shiComapre = "";
        for (int i = 0; i < listChosed.size(); i++) {
            if(listChosed.get(i).split("-")[1].equals(shi)){
                if(listChosed.get(i).split("-")[2].contains("全部")){
                    transferTwoAdapter.setChoseAll(areas,true);
                }else{
                    listXian.add(listChosed.get(i).split("-")[2].replaceAll("\"",""));
                }
                // Only records that some entry matched this city, which is what decides whether
                // setChoseXian runs.
                shiComapre = shi;
            }
        }
        if (!TextUtilWT.isEmpty(shiComapre)) {
            transferTwoAdapter.setChoseXian(areas,listXian);
        }
    }

    /**
     * Joins the parts with "-" and adds no quotes; callers wrap the result themselves.
     */
    private String getArea(Area selectArea) {
        return selectArea.getSheng() + "-" + selectArea.getShi() + "-" + selectArea.getXian();
    }

    @Override
    public int getItemCount() {
        // addList must have set areaList before the list is laid out, or this throws.
        return areaList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_city;
        private final RecyclerView rv_city;

        public MyViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
            tv_city =  itemView.findViewById(R.id.tv_city);
            rv_city =  itemView.findViewById(R.id.rv_county);
        }
    }




}
