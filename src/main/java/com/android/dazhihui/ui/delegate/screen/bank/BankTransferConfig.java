/*
 * Holds static bank-transfer settings shared across the process, plus BankInfo, a plain record for
 * one bank entry. BankInfo's isEnabled reads its flag string, and its toString builds a labelled,
 * tab-separated dump of the fields.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

public final class BankTransferConfig {

  public static boolean loaded = false;
  
  public static String transferType = "1";
  public static Integer transferMode = 1;
  public static String bankAccount;
  public static String bankTip;
  public static int passwordType;
  public static boolean showBalance;
  
  public static final class BankInfo {
	  public String bankName;
	  public String bankCode;
	  public String availableFunds;
	  public String withdrawableFunds;
	  public String transferSecPassword;
	  public String secToBankPassword;
	  public String queryPassword;
	  public String fundAccount;
	  public String fundBalance;
	  public String currency;
	  public String enabledFlag;
	  public String level;

	  /**
	   * True only when enabledFlag is exactly "1"; null, "0" or any other text counts as disabled.
	   */
	  public final boolean isEnabled() {
		  return this.enabledFlag != null && this.enabledFlag.equals("1");
	  }

	  @Override
	  public final String toString() {
		  // The labels are Chinese captions for bank name, code, available and withdrawable funds,
		  // the three password requirements, fund account, balance and currency.
		  return "银行名称：" + this.bankName +
				  "\t银行代码：" + this.bankCode + "\t可用资金：" + this.availableFunds + "\t可取资金：" + this.withdrawableFunds +
				  
				  "\t银行转证券需要密码：" + this.transferSecPassword + "\t证券转银行需要密码：" + this.secToBankPassword + 
				  "\t查询银行需要密码：" + this.queryPassword + 
				  "\t资金账号：" + this.fundAccount + "\t资金余额：" + this.fundBalance + 
				  "\t币种：" + this.currency + "Level:" + this.level;
	  }
  }
}
