/*
 * Keeps the search layout's texts in step with a SearchNewFactoryViewModel: fromCity goes to
 * cbSearchFrom, toCity to cbSearchTo and lineTitle to tvTitle. setMModel and each LiveData change
 * set bits in mDirtyFlags and request a rebind. executeBindings takes the bits under the lock,
 * re-reads and re-observes only the affected LiveData, and sets just the matching texts. A new
 * model or a full refresh touches all three.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityNewSearchFactoryBindingImpl extends ActivityNewSearchFactoryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No included layouts are bound here.
    sIncludes = null;
    // Views without binding expressions are found by id into slots 4 to 7; slots 0 to 3 are the
    // root LinearLayout and the three text views, found by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgBack, 4);
    sViewsWithIds.put(R.id.cbFragment, 5);
    sViewsWithIds.put(R.id.imgVoice, 6);
    sViewsWithIds.put(R.id.fragmentContent, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityNewSearchFactoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, indices 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityNewSearchFactoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields: fromCity, toCity and lineTitle at slots 0, 1 and 2.
    super(bindingComponent, root, 3
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.CheckBox) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[7]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.cbSearchFrom.setTag(null);
    this.cbSearchTo.setTag(null);
    // The root has no field in the superclass, so this class keeps its own reference before
    // clearing its tag.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // First full pass; with no model yet it writes null to all three texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of every mask in executeBindings, so assigning it forces all three reads and
      // texts.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 72 is the id setMModel reports through notifyPropertyChanged; any other id changes nothing
    // and returns false.
    if (72 == variableId) {
      setMModel((com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMModel(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel MModel) {
    // 0x8 is in all three masks, so a new model re-reads and re-registers each LiveData from it.
    this.mMModel = MModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the updateLiveDataRegistration calls: 0 fromCity, 1 toCity, 2 lineTitle;
    // other slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeMModelFromCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeMModelToCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeMModelLineTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMModelFromCity(androidx.lifecycle.MutableLiveData<java.lang.String> MModelFromCity, int fieldId) {
    // Only a BR._all change sets bit 0 and returns true so the base class schedules a rebind.
    if (fieldId == com.velmenex.asproject.wutonglogics.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMModelToCity(androidx.lifecycle.MutableLiveData<java.lang.String> MModelToCity, int fieldId) {
    if (fieldId == com.velmenex.asproject.wutonglogics.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMModelLineTitle(androidx.lifecycle.MutableLiveData<java.lang.String> MModelLineTitle, int fieldId) {
    if (fieldId == com.velmenex.asproject.wutonglogics.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; changes that land mid-pass set bits in the cleared field
    // and are handled in the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel mModel = mMModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> mModelFromCity = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> mModelToCity = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> mModelLineTitle = null;
    java.lang.String mModelFromCityGetValue = null;
    java.lang.String mModelToCityGetValue = null;
    java.lang.String mModelLineTitleGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // Each mask combines one LiveData bit with the model bit 0x8 and the full-refresh bit 0x10:
      // 0x19 for fromCity, 0x1a for toCity, 0x1c for lineTitle. Example: only toCity changed gives
      // 0x2, so only the 0x1a read and the cbSearchTo text run.
      if ((dirtyFlags & 0x19L) != 0) {
        // read mModel.fromCity.getValue()
        if (mModel != null) {
          // read mModel.fromCity
          mModelFromCity = mModel.getFromCity();
        }
        // Registering on every pass keeps slot 0 on the current model's LiveData; with a null
        // model it is registered with null and the text set below is null.
        updateLiveDataRegistration(0, mModelFromCity);


        if (mModelFromCity != null) {
          // read mModel.fromCity.getValue()
          mModelFromCityGetValue = mModelFromCity.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read mModel.toCity.getValue()
        if (mModel != null) {
          // read mModel.toCity
          mModelToCity = mModel.getToCity();
        }
        updateLiveDataRegistration(1, mModelToCity);


        if (mModelToCity != null) {
          // read mModel.toCity.getValue()
          mModelToCityGetValue = mModelToCity.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read mModel.lineTitle.getValue()
        if (mModel != null) {
          // read mModel.lineTitle
          mModelLineTitle = mModel.getLineTitle();
        }
        updateLiveDataRegistration(2, mModelLineTitle);


        if (mModelLineTitle != null) {
          // read mModel.lineTitle.getValue()
          mModelLineTitleGetValue = mModelLineTitle.getValue();
        }
      }
    }
    // Text writes use the same masks as the reads, so a value is written only when it was just
    // read.
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbSearchFrom, mModelFromCityGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbSearchTo, mModelToCityGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mModelLineTitleGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): mModel.fromCity
      flag 1 (0x2L): mModel.toCity
      flag 2 (0x4L): mModel.lineTitle
      flag 3 (0x8L): mModel
      flag 4 (0x10L): null
    flag mapping end*/
}
