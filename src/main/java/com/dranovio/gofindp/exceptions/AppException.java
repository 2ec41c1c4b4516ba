/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package com.dranovio.gofindp.exceptions;

public class AppException extends RuntimeException {
}
