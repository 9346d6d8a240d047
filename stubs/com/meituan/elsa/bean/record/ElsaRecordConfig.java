// Stand-in for the effects engine's recording settings, which a record session is handed (no
// field of them is read here).
package com.meituan.elsa.bean.record;

public class ElsaRecordConfig {
}
