package com.belraren.gen;

import com.belraren.Holder;

import org.junit.Assert;
import org.junit.Test;

/** LinkHelper's creator builds the classes it lists in any process. */
public class NewInstanceCreateFactoryTest {
	@Test
	public void listedClassIsBuilt() {
		Assert.assertEquals(Holder.class, new NewInstanceCreateFactory().call(Holder.class).getClass());
	}
}
