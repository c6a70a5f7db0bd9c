package com.vallanex.vm.http;

/**
 * The requests of the mvvm layer; none is declared yet.
 */
public interface APIService {
}
