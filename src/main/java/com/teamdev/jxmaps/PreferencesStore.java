/*
 * Persists EntryStore records in the user-root Preferences node whose path is
 * LineCodec.decode(nodeName). load decodes each key and value, splits the value on ':' into a
 * version and a date, and adds a CacheRecord. save writes each entry back as an encoded
 * "version:date" string under its encoded name. createFile, load and exists swallow errors and
 * report false or an empty load, while save prints the stack trace.
 */
package com.teamdev.jxmaps;

import java.util.StringTokenizer;
import java.util.prefs.Preferences;

final class PreferencesStore extends EntryStore {


	private final String nodeName;

	PreferencesStore(String nodeName){
		this.nodeName = nodeName;
	}

	// Create
	@Override
	final boolean createFile() {
		final Preferences preferences = Preferences.userRoot();
		Preferences node = preferences.node(LineCodec.decode(nodeName));
		try
		{
			node.flush();
			return true;
		}
		catch (Exception ignore)
		{
			// ignore
			return false;
		}
	}

	// Load
	@Override
	final void load() {
		try
		{
			final Preferences preferences = Preferences.userRoot();
			Preferences node = preferences.node(LineCodec.decode(nodeName));
			String[] keys = node.keys();
			for(int i = 0;i < keys.length;i++)
			{
				String key = LineCodec.decode(keys[i]);
				String value = LineCodec.decode(node.get(keys[i],""));
				// Values that lack either a version token or a date token are skipped.
				StringTokenizer tokenizer = new StringTokenizer(value,":");
				if(!tokenizer.hasMoreTokens())
				{
					continue;
				}
				String version = tokenizer.nextToken();
				if(!tokenizer.hasMoreTokens())
				{
					continue;
				}
				String date = tokenizer.nextToken();
				// A non-numeric version makes this constructor throw, and the outer catch then
				// ends the whole load; entries already added are kept.
				addEntry(new CacheRecord(key,version,date));
			}
		}
		catch (Exception ignore)
		{
			// ignore
		}
	}

	// Save
	@Override
	final void save() {
		try {
			final Preferences preferences = Preferences.userRoot();
			Preferences node = preferences.node(LineCodec.decode(nodeName));
			for(int i = 0,max = size();i < max;i++)
			{
				CacheRecord element = getEntry(i);
				StringBuffer buffer = new StringBuffer();
				buffer.append(element.getVersion()).append(':').append(element.formatDate());
				node.put(LineCodec.encode(element.getName()),LineCodec.encode(buffer.toString()));
				// Flushing after each entry keeps earlier entries stored even if a later one
				// fails.
				node.flush();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	final boolean exists() {
		try
		{
			final Preferences preferences = Preferences.userRoot();
			return preferences.nodeExists(LineCodec.decode(nodeName));
		}
		catch (Exception ignore)
		{
			return false;
		}
	}
}
