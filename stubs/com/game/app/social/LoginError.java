// Stand-in for the social network SDK's login error (the sign-in stand-in never reports one).
package com.game.app.social;

public class LoginError {
}
