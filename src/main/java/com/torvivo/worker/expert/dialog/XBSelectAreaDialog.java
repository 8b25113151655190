/*
 * A bottom dialog for choosing an area from a tree of CityBean levels, up to four deep. getData
 * loads the top level over the network. A pick at one level fills the next level's list from the
 * picked bean's children and shrinks the current list to the picked item alone. Tapping a level's
 * header text view restores that level's full list and hides the deeper levels. The picks are
 * stored in the result array, which is handed to the listener when a picked bean has no children
 * or a level-four item is picked.
 */
package com.torvivo.worker.expert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvivo.worker.R;
import com.torvivo.worker.base.dialog.LoadProgressDialog;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaObserver;
import com.torvivo.worker.network.schedulers.SchedulerProvider;
import com.torvivo.worker.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class XBSelectAreaDialog extends Dialog {

    @BindView(R.id.oneList)
    RecyclerView onelist;
    @BindView(R.id.twoList)
    RecyclerView twolist;
    @BindView(R.id.threeList)
    RecyclerView threelist;
    @BindView(R.id.fourList)
    RecyclerView fourlist;
    @BindView(R.id.loadingPg)
    ProgressBar loadingPg;
    @BindView(R.id.dataLl)
    LinearLayout dataLl;
    @BindView(R.id.oneSelectTv)
    TextView oneSelectTv;
    @BindView(R.id.twoSelectTv)
    TextView twoSelectTv;
    @BindView(R.id.threeSelectTv)
    TextView threeSelectTv;
    @BindView(R.id.fourSelectTv)
    TextView fourSelectTv;
    @BindView(R.id.closeTv)
    TextView closeTv;

    private Context mContext;
    private CitysAdapter oneAdapter;
    private CitysAdapter twoAdapter;
    private CitysAdapter threeAdapter;
    private CitysAdapter fourAdapter;
    /**
     * data2 and data3 are refilled in place for each pick. data1 is replaced by the list from the
     * server, and data4 is pointed at a bean's children list.
     */
    private List<CityBean> data1 = new ArrayList<>();

    private List<CityBean> data2 = new ArrayList<>();
    private List<CityBean> data3 = new ArrayList<>();
    private List<CityBean> data4 = new ArrayList<>();
    private SelectListener listener;
    /**
     * Indexes 0 to 3 match levels one to four. A level two pick clears level three's slot, so after
     * going back it holds no earlier pick; level four's is set only by the pick that ends the
     * selection. In a fresh dialog they are null.
     */
    private CityBean result[] = new CityBean[4];

    public XBSelectAreaDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_city, null);

        setContentView(contentView);
        ButterKnife.bind(this);
        closeTv.setOnClickListener(view -> {
            dismiss();
        });

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Height is three fifths of the screen height in integer pixels. For example, a
        // 1920-pixel-high screen gives 1920 * 3 / 5 = 1152.
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        contentView.setLayoutParams(layoutParams);
        setCanceledOnTouchOutside(false);
        this.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.getWindow().setGravity(Gravity.BOTTOM);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        onelist.setLayoutManager(manager);

        LinearLayoutManager twoManager = new LinearLayoutManager(mContext);
        twoManager.setOrientation(LinearLayoutManager.VERTICAL);
        twolist.setLayoutManager(twoManager);

        LinearLayoutManager threeManager = new LinearLayoutManager(mContext);
        threeManager.setOrientation(LinearLayoutManager.VERTICAL);
        threelist.setLayoutManager(threeManager);

        LinearLayoutManager fourManager = new LinearLayoutManager(mContext);
        fourManager.setOrientation(LinearLayoutManager.VERTICAL);
        fourlist.setLayoutManager(fourManager);

        oneAdapter = new CitysAdapter(R.layout.item_city, data1, mContext);
        twoAdapter = new CitysAdapter(R.layout.item_city, data2, mContext);
        threeAdapter = new CitysAdapter(R.layout.item_city, data3, mContext);
        fourAdapter = new CitysAdapter(R.layout.item_city, data4, mContext);
        onelist.setAdapter(oneAdapter);
        twolist.setAdapter(twoAdapter);
        threelist.setAdapter(threeAdapter);
        fourlist.setAdapter(fourAdapter);

        // After a pick, oneAdapter shows only the picked bean, so the tapped position is mapped
        // back to its index in data1 through indexOf. For example, after picking data1[5], the
        // adapter holds one item, and tapping position 0 maps back to 5.
        oneAdapter.setOnItemClickListener((adapter, view, position) -> {
            position = data1.indexOf(oneAdapter.getData().get(position));
            oneSelectTv.setText(data1.get(position).getCityname());
            data2.clear();
            // Level one has no branch that ends the selection. Any pick here always opens level
            // two with the picked bean's children.
            data2.addAll(data1.get(position).getChildren());
            twoAdapter.setNewData(data2);
            twolist.setVisibility(View.VISIBLE);
            oneSelectTv.setVisibility(View.VISIBLE);
            twoSelectTv.setVisibility(View.VISIBLE);
            // Level two's header shows the prompt text until a level-two item is picked.
            twoSelectTv.setText("请选择");

            result[0] = data1.get(position);
            // Shrinking the list to the picked bean keeps it tappable. A repeat tap is mapped back
            // through indexOf and rebuilds level two.
            List<CityBean> datas = new ArrayList<>();
            datas.add(data1.get(position));
            oneAdapter.setNewData(datas);
        });

        // Only the visible lists change here. Entries in result from deeper picks stay until a new
        // pick overwrites them.
        oneSelectTv.setOnClickListener(view -> {
            twolist.setVisibility(View.INVISIBLE);
            threelist.setVisibility(View.INVISIBLE);
            fourlist.setVisibility(View.INVISIBLE);
            oneAdapter.setNewData(data1);
            twoSelectTv.setVisibility(View.INVISIBLE);
            threeSelectTv.setVisibility(View.INVISIBLE);
            fourSelectTv.setVisibility(View.INVISIBLE);
        });

        twoAdapter.setOnItemClickListener((adapter, view, position) -> {
            position = data2.indexOf(twoAdapter.getData().get(position));
            twoSelectTv.setText(data2.get(position).getCityname());
            twoSelectTv.setVisibility(View.VISIBLE);

            result[1] = data2.get(position);
            result[2] = null;
            // As at level three, both null and empty children end the selection.
            if (data2.get(position).getChildren() != null && data2.get(position).getChildren().size() > 0) {
                data3.clear();
                data3.addAll(data2.get(position).getChildren());
                threeAdapter.setNewData(data3);
                threelist.setVisibility(View.VISIBLE);
                threeSelectTv.setVisibility(View.VISIBLE);
                threeSelectTv.setText("请选择");

                List<CityBean> datas = new ArrayList<>();
                datas.add(data2.get(position));
                twoAdapter.setNewData(datas);
            } else {
                callBack();
            }
        });

        // Restores data2 in full. The list was shrunk to one item by the last level-two pick that
        // had children.
        twoSelectTv.setOnClickListener(view -> {
            threelist.setVisibility(View.INVISIBLE);
            fourlist.setVisibility(View.INVISIBLE);
            threeSelectTv.setVisibility(View.INVISIBLE);
            fourSelectTv.setVisibility(View.INVISIBLE);
            twoAdapter.setNewData(data2);
        });

        threeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the same indexOf mapping as levels one and two, because threeAdapter may be
            // showing only the last picked bean.
            position = data3.indexOf(threeAdapter.getData().get(position));
            threeSelectTv.setText(data3.get(position).getCityname());
            threeSelectTv.setVisibility(View.VISIBLE);

            result[2] = data3.get(position);

            if (data3.get(position).getChildren() != null && data3.get(position).getChildren().size() > 0) {
                // data4 is set to the picked bean's own children list, not a copy of it, and
                // fourAdapter is given that same list.
                data4 = data3.get(position).getChildren();
                fourAdapter.setNewData(data4);
                fourlist.setVisibility(View.VISIBLE);
                fourSelectTv.setVisibility(View.VISIBLE);
                fourSelectTv.setText("请选择");

                List<CityBean> datas = new ArrayList<>();
                datas.add(data3.get(position));
                threeAdapter.setNewData(datas);
            } else {
                callBack();
            }
        });

        threeSelectTv.setOnClickListener(view -> {
            fourlist.setVisibility(View.INVISIBLE);
            threeAdapter.setNewData(data3);
            fourSelectTv.setVisibility(View.INVISIBLE);
        });

        // fourAdapter is never shrunk to one item, so position indexes data4 directly. Any pick at
        // this level ends the selection.
        fourAdapter.setOnItemClickListener((adapter, view, position) -> {
            result[3] = data4.get(position);
            fourSelectTv.setText(data4.get(position).getCityname());
            callBack();
        });
        getData();
    }

    /**
     * Without a listener the dialog stays open and nothing is reported. The listener receives the
     * dialog's own result array. For example, in a fresh dialog, a pick that ends at level two
     * gives [level one pick, level two pick, null, null].
     */
    private void callBack() {
        if (listener != null) {
            listener.getId(result);
            dismiss();
        }
    }

    public interface SelectListener {
        public void getId(CityBean[] cityBeans);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }


    /**
     * Asks the server for the top-level city list. SchedulerProvider's applySchedulers is composed
     * into the request before the JavaObserver callbacks handle its result.
     */
    private void getData() {

        NetWorkManager
                .getAppNet()
                .getCity()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new JavaObserver<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> o) {

                        // The progress bar covers the content until the first successful response.
                        // The level-one list becomes visible only here.
                        loadingPg.setVisibility(View.GONE);
                        dataLl.setVisibility(View.VISIBLE);
                        // Empties the old lists in place before data1 is pointed at the new list,
                        // so the adapters still holding the old lists see them empty.
                        clearData();
                        data1 = o;
                        oneAdapter.setNewData(data1);
                        onelist.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // errorMsg is shown directly as the toast text.
                        CustomToast.INSTANCE.showToast(mContext, errorMsg);
                        // On failure only the toast and the shared loading dialog react. This
                        // dialog's own progress bar and hidden lists are left as they were.
                        LoadProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Clears all four current lists in place. Adapters that share these list objects show no rows
     * until they are given new data.
     */
    private void clearData() {
        data1.clear();
        data2.clear();
        data3.clear();
        data4.clear();
    }
}
