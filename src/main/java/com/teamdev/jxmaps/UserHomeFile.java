/*
 * A FileEntryStore whose file is a decoded name under a system-property directory.
 */
package com.teamdev.jxmaps;

import java.io.File;

final class UserHomeFile extends FileEntryStore {
	
	UserHomeFile(String fileName)
	{			
		super(new File(System.getProperty(LineCodec.decode("4edjhtgxnj7kqwlxzq1v1u")),LineCodec.decode(fileName)));
	}
}
