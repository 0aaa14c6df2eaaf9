/*
 * Robolectric checks of the generated data-binding mapper on the item_delivery layout. One test
 * inflates through DataBindingUtil, sets three variables, flushes them and reads the first three
 * children of the root. The other inflates the plain layout and binds it afterwards, as the list
 * adapters do.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.velmenex.asproject.wutonglogics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The generated mapper wiring every binding screen rests on: a data-binding layout inflated
 * through DataBindingUtil gets its binding class, and a bound variable reaches its view.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void inflatedItemBindsItsVariables() {
        ItemDeliveryBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_delivery, null, false);
        binding.setComName("顺达物流");
        binding.setLineName("上海 — 北京");
        binding.setAddress("上海市闵行区");
        // Variable changes are normally applied on a later frame; executePendingBindings applies
        // them now, so the text can be read at once.
        binding.executePendingBindings();

        ViewGroup root = (ViewGroup) binding.getRoot();
        // The children are read by position, so the layout's first three views must be these text
        // views in this order.
        assertEquals("顺达物流", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("上海 — 北京", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("上海市闵行区", ((TextView) root.getChildAt(2)).getText().toString());
        assertSame(root.findViewById(R.id.tv_call_phone), binding.tvCallPhone);
    }

    @Test
    public void plainInflatedViewIsBoundByItsTag() {
        // The adapters inflate rows with a LayoutInflater and bind them afterwards.
        View row = inflater.inflate(R.layout.item_delivery, null, false);
        ItemDeliveryBinding binding = DataBindingUtil.bind(row);
        assertSame(row, binding.getRoot());
        // getBinding returns the binding that bind attached to the view, so the row maps back to
        // that single binding object.
        assertSame(binding, DataBindingUtil.getBinding(row));
    }
}
