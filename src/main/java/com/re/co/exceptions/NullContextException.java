/*
 * Checked exception that stores an optional message and otherwise uses its own class name as the
 * message.
 */
package com.re.co.exceptions;

public class NullContextException extends Exception {
    private String msg;
    public NullContextException() {
        super("NullContextException");
    }

    public NullContextException(String msg){
        super(msg);
        this.msg=msg;
    }
}
