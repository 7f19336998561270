/*
 * Maps each lection setting to its repository xls file through getFileRepoLectionXls.
 */
package com.belraren.model;

import common.util.interfaces.Callable;

import java.io.File;

public final class LectionRepoFileExtractor implements Callable.CRP<File, LectionSettings> {

	@Override
	public File call(LectionSettings e) {
		return e.getFileRepoLectionXls();
	}

}
