/*
 * Builds objects for ReportActivity on demand, chosen by type. Type 0 gives the activity-scoped
 * ReportViewModel, 1 builds the six report reasons from string resources, and any other value
 * builds a ReportAdapter over the activity's reportItems list. The adapter branch reads
 * reportItems, so that list must already hold a value before this branch runs.
 */
package app.home.ui;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.ReportBean;
import com.drabetro.zett.index.ui.ReportActivity;
import com.drabetro.zett.index.adapter.ReportAdapter;
import com.drabetro.zett.index.vm.ReportViewModel;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Objects;

public final class ReportInitializer implements Function0<Object> {

    public final int type;
    public final ReportActivity activity;

    public ReportInitializer(ReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        switch (type) {

            case 0: {
                // ViewModelProvider keyed on the activity returns the same ReportViewModel
                // instance for later calls during the activity's lifetime.
                return new ViewModelProvider(activity).get(ReportViewModel.class);
            }

            case 1: {
                // The list is mutable, and every reason starts with its select flag set to false,
                // so nothing is chosen at first.
                return kotlin.collections.CollectionsKt.mutableListOf(new ReportBean[]{
                        new ReportBean(Objects.requireNonNull(activity.getString(R.string.subtle_polling)), false),
                        new ReportBean(Objects.requireNonNull(activity.getString(R.string.ad_polling)), false),
                        new ReportBean(Objects.requireNonNull(activity.getString(R.string.low_quality_polling)), false),
                        new ReportBean(Objects.requireNonNull(activity.getString(R.string.sensitive_polling)), false),
                        new ReportBean(Objects.requireNonNull(activity.getString(R.string.ugly_polling)), false),
                        new ReportBean(Objects.requireNonNull(activity.getString(R.string.other_polling)), false)
                });
            }

            default: {
                // requireNonNull throws at once if reportItems has no value yet, rather than
                // building an adapter over null.
                return new ReportAdapter(Objects.requireNonNull((List) activity.reportItems.getValue()), false);
            }
        }
    }
}
