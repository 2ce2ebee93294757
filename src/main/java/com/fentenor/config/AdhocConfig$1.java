package com.fentenor.config;

/*package*/ class AdhocConfig$1 {
}
