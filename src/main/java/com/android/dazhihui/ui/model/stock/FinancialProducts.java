/*
 * Models the product-list reply: results holds one ProductItem per product, and each item's six
 * string fields are read through getters only.
 */
package com.android.dazhihui.ui.model.stock;

import java.util.List;

/**
 * 首页理财产品: {"results":[产品]}.
 */
public class FinancialProducts {
	/**
	 * Null rather than empty when nothing has filled it, since it has no setter and no initial
	 * value.
	 */
	private List<ProductItem> results;

	public List<ProductItem> getResults() {
		return results;
	}

	/**
	 * A static nested class, so items exist without an outer instance. The limit and start time
	 * are kept as strings.
	 */
	public static class ProductItem {
		private String product_name;
		private String investment_horizon;
		private String incomeunit;
		private String per_buy_limit;
		private String subscribe_start_time;
		private String h5_detail_url;

		public String getProduct_name() {
			return product_name;
		}

		public String getInvestment_horizon() {
			return investment_horizon;
		}

		public String getIncomeunit() {
			return incomeunit;
		}

		public String getPer_buy_limit() {
			return per_buy_limit;
		}

		public String getSubscribe_start_time() {
			return subscribe_start_time;
		}

		public String getH5_detail_url() {
			return h5_detail_url;
		}
	}
}
