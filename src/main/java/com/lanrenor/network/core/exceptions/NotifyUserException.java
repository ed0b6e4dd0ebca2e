/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package com.lanrenor.network.core.exceptions;

public class NotifyUserException extends RuntimeException
{

    public NotifyUserException(String detailMessage)
    {
        super(detailMessage);
    }


}
