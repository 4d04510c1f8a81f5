package com.zenmerio.androidX.Bean;

/**
 * Reply of the submit and edit requests of the identity screen.
 */
public class BaseData extends CommonResult {
}
