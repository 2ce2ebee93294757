/*
 * Result subscriber that walks the experiment groups in the response and sets two AppConfig flags
 * from them. Errors leave both flags unchanged.
 */
package com.valnoza.network.api;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AnalysisExperimentsBean;
import com.valnoza.ui.bean.ExperimentGroupInfoBean;
import com.valnoza.utils.CommonUtils;

import java.util.Iterator;

class ExperimentSubscriber extends ResultSubscriber<AnalysisExperimentsBean> {
    final ProductApi api;

    ExperimentSubscriber(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(AnalysisExperimentsBean analysisExperimentsBean) {
        this.applyExperiments(analysisExperimentsBean);
    }

    public void applyExperiments(AnalysisExperimentsBean analysisExperimentsBean) {
        // When isNotEmpty reports no groups, neither flag is touched.
        if (CommonUtils.isNotEmpty(analysisExperimentsBean.experimentGroupInfo)) {
            Iterator groupIterator = analysisExperimentsBean.experimentGroupInfo.iterator();

            while (groupIterator.hasNext()) {
                ExperimentGroupInfoBean groupInfoBean = (ExperimentGroupInfoBean) groupIterator.next();
                if ("productDetail".equals(groupInfoBean.experimentGroupName)) {
                    // The refund flag is true only when the productDetail group's experimentType
                    // is 0; for example, type 1 sets it to false.
                    AppConfig.getInstance().setRefundFlag(groupInfoBean.experimentInfo.experimentType == 0);
                } else if ("isPaymentDescPageOn".equals(groupInfoBean.experimentGroupName)) {
                    // The pay flag is true only for experimentType 1, so 0 sets it to false.
                    // Groups with other names are skipped, and if a name appears twice the later
                    // group wins.
                    AppConfig.getInstance().setPayFlag(groupInfoBean.experimentInfo.experimentType == 1);
                }
            }
        }

    }
}
