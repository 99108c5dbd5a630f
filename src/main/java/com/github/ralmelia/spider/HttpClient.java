package com.github.ralmelia.spider;

public class HttpClient {
}
