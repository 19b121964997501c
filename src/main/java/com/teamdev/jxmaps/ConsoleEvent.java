package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * This event describes a JavaScript console message generated in a {@link Browser}.
 */
public final class ConsoleEvent extends BrowserEvent
{

    // static fields -------------------------------------------------------------------------------

    /**
     * The level of a console message.
     */
    public enum ConsoleLevel
    {
        /**
         * Ordered by severity. The numbers are what fromValue accepts.
         */
        DEBUG(-1),
        LOG(0),
        WARNING(1),
        ERROR(2);

        private final int value;

        private ConsoleLevel(int i)
        {
            value = i;
        }

        /**
         * Linear scan over the four levels. Any other number, for example 3, throws
         * IllegalArgumentException.
         */
        public static ConsoleLevel fromValue(int i)
        {
            for (ConsoleLevel level : values())
            {
                if (level.value == i)
                {
                    return level;
                }
            }
            throw new IllegalArgumentException("Unsupported value: " + i);
        }
    }

    // fields --------------------------------------------------------------------------------------

    private final int lineNumber;
    private final String message;
    private final String source;

    // constructors --------------------------------------------------------------------------------

    /**
     * Creates the event.
     *
     * @param source  the object on which the Event initially occurred.
     * @param level   level of the console message.
     * @param line    the line number of source document.
     * @param message the message describing the event.
     * @param jsSource the JavaScript source where event originated.
     */
    public ConsoleEvent(Browser source, ConsoleLevel level, int line, String message, String jsSource)
    {
        // BrowserEvent keeps nothing from source, so this event holds only the fields set below.
        super(source);
        lineNumber = line;
        this.message = message;
        this.source = jsSource;
    }

    // public methods ------------------------------------------------------------------------------

    @Override
    public final String toString()
    {
        // Reports line, message and JavaScript source only.
        return "ConsoleEvent{" +
                "lineNumber=" + lineNumber +
                ", message='" + message + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
