/*
 * Provides a purchase manager that does nothing: every override is empty or returns null, and
 * installed always reports false.
 */
package com.belraren.api.support;

import com.badlogic.gdx.pay.PurchaseManagerEx;

public class PurchaseManagerExImpl extends PurchaseManagerEx
{

	@Override
	public void checkUnconsumedPurchases()
	{
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public String getTag()
	{
		return null;
	}

	public boolean installed()
	{
		return false;
	}

	@Override
	public void purchase(String identifier)
	{
	}

	public void purchaseRestore()
	{
	}

	public String storeName()
	{
		return null;
	}

}
