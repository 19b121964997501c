/*
 * Names the exit codes of the jxmaps child processes; isFailure treats every code except OK's 0 as
 * a failure, for example 1 or -1.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * jxmaps binary processes exit codes.
 *
 */
public enum ExitCode {
    UNKNOWN(9999),
    OK(0),
    PROCESS_TERMINATED(1),
    FAILED_PARSE_COMMAND_LINE_ARGUMENTS(10),
    FAILED_INITIALIZE_CHROME(-1);

    private final int code;

    ExitCode(int code) {
        this.code = code;
    }

    public static boolean isFailure(int exitCode) {
        return exitCode != OK.code;
    }
}
