/*
 * Wraps a raw ID token and its parsed claims in a ParsedToken, logging any parse failure and
 * substituting an empty immutable claims map so callers always get a non-null result.
 */
package auth.internal;

import java.util.Collections;

import java.util.Map;

import logging.Logger;

import auth.ParsedToken;

import token.TokenParseException;

public final class GetTokenResultFactory
{
    public static ParsedToken parseTokenResult(String idToken)
    {
        Map<String, Object> claims;
        try {
            claims = TokenParser.parseClaims(idToken);
        }
        catch (TokenParseException e) {
            logger.error("Error parsing token claims", e);
            claims = Collections.emptyMap();
        }

        return new ParsedToken(idToken, claims);
    }

    private static final Logger logger = new Logger("GetTokenResultFactory");
}
