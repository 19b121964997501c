/*
 * Holds a record's name, an integer version and a date that can be replaced later. A record is
 * built either from a dotted version string or from two strings read back from storage. formatDate
 * and the string constructor use the same DateFormats.DATE_FORMAT, so a stored date reads back the
 * same way.
 */
package com.teamdev.jxmaps;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CacheRecord {
	private Date date_;

	private String name_;

	private int version_;

	CacheRecord(String name, String version, Date date)
	{
		name_ = name;
		date_ = date;
		// Only the part before the first dot is kept, so "3.14" gives 3. A leading dot (index 0)
		// falls through to the whole-string parse, which fails and yields -1.
		int index = version.indexOf('.');
		if(index > 0)
		{
			String _version = version.substring(0, index);
			version_ = Integer.parseInt(_version);
			
		}
		else
		{
			try
			{
				version_ = Integer.parseInt(version);
			}
			catch(Exception exception)
			{
				version_ = -1;
			}
		}
	}

	CacheRecord(String name, String version, String date)
	{
		name_ = name;
		// No fallback here: a non-numeric version throws NumberFormatException to the caller.
		version_ = Integer.parseInt(version);
		try
		{
			date_ = DateFormats.DATE_FORMAT.parse(date);
		}
		catch(Exception exception)
		{
			// A date that cannot be parsed becomes the current time.
			date_ = new Date();
		}
	}
	
	final Date getDate()
	{
		return date_;
	}
	
	final void setDate(Date date)
	{
		date_ = date;
	}
	
	final String getName()
	{
		return name_;
	}
	
	final int getVersion()
	{
		return version_;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CacheRecord)) return false;

		CacheRecord that = (CacheRecord) o;

		if (version_ != that.version_) return false;
		if (date_ != null ? !date_.equals(that.date_) : that.date_ != null) return false;
		if (name_ != null ? !name_.equals(that.name_) : that.name_ != null) return false;

		return true;
	}

	@Override
	public final int hashCode() {
		int result = date_ != null ? date_.hashCode() : 0;
		result = 31 * result + (name_ != null ? name_.hashCode() : 0);
		result = 31 * result + version_;
		return result;
	}

	protected final String formatDate()
	{
		SimpleDateFormat format = DateFormats.DATE_FORMAT;
		return format.format(date_);
	}
}
