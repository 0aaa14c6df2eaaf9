// Stand-in for Tencent MTA statistics (com.tencent.wxop.stat): the report target (app key,
// version) an event may name instead of the defaults. Used as a type only.
package com.tencent.wxop.stat;

public class StatSpecifyReportedInfo {
}
